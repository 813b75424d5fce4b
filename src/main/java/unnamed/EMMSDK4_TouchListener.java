/*
 * Touch listener that logs each event's action and consumes only the finger-release event, so
 * other actions still reach the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

public final class EMMSDK4_TouchListener implements View.OnTouchListener
{

	@Override
	public boolean onTouch(View paramObj, MotionEvent event)
	{
		try
		{
			Utils.DebugLog(EMMSSO.copyValueOf("", 21 - 13), EMMSSO.copyValueOf("", 58 - 13) + event.getAction());
			// For example, ACTION_DOWN (0) returns false and the view handles it normally, while
			// ACTION_UP (1) returns true and the view never sees the release.
			return (event.getAction() == MotionEvent.ACTION_UP);
		} catch (EMMSDK4_TouchException e) { return false; }
	}
}
