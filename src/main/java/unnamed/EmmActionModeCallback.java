/*
 * Turns off the contextual action mode, such as the text-selection toolbar. Each callback logs the
 * current menu size through Utils.DebugLog. The create and prepare callbacks also empty the menu,
 * and every boolean callback returns false. An EmmLogException thrown inside a try block is
 * swallowed, so it never changes the returned value.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

/* EmmActionModeCallback implements ActionMode.Callback: it clears the action menu and returns false
 * from onCreateActionMode, so the text selection action mode is not started.
 * */
public class EmmActionModeCallback implements ActionMode.Callback {

    private final String	 tag = EmmActionModeCallback.class.getSimpleName();


	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
	    try {
	        mode.getMenu().clear();
	        Utils.DebugLog(tag, EMMSSO.copyValueOf("", 124) + mode.getMenu().size());
	    } catch (EmmLogException e2){}
		return false;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	    try {
	        Utils.DebugLog(tag, EMMSSO.copyValueOf("", 1) + menu.size());
	        menu.clear();
	    } catch (EmmLogException e2){}
		// Returning false from onCreateActionMode tells the framework to abort the action mode, so
		// no menu is ever shown.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	    try {
	        Utils.DebugLog(tag, EMMSSO.copyValueOf("", 75) + mode.getMenu().size());
	    } catch (EmmLogException e2) {}
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
	    try {
	        Utils.DebugLog(tag, EMMSSO.copyValueOf("", 103) + menu.size());
	        menu.clear();
	    } catch (EmmLogException e2) {}
		return false;
	}
}
