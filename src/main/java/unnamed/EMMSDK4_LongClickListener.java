/*
 * Long-click listener that logs the pressed view's class name and reports every long click as
 * handled.
 */
package unnamed;

import android.view.View;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

public final class EMMSDK4_LongClickListener implements View.OnLongClickListener
{

	@Override
	public boolean onLongClick(View paramObj) {
		try
		{
			Utils.DebugLog(EMMSSO.copyValueOf("", 26 - 13), EMMSSO.copyValueOf("", 106 - 13) + paramObj.getClass().getName());
			// Under Android's listener contract, returning true consumes the long click, so no
			// default long-press behaviour runs after it; the catch returns false and leaves the
			// event to the view.
			return true;
		} catch (EMMSDK4_TouchException e) { return false; }
	}
}
