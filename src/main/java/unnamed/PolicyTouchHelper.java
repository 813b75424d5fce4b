package unnamed;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

/**
 * Below API 28 the secure widgets have no action-mode callback to strip the copy and paste menu,
 * so after each touch this drops the pending long press and the text selection while the policy
 * does not allow copying. Each method returns whether it blocked something.
 */
public class PolicyTouchHelper {

    public PolicyTouchHelper(Context context) {
    }

    public boolean handleTouch(View view, boolean allowed) {
        return cancelLongPress(view, allowed);
    }

    public boolean handleRelease(View view, boolean allowed) {
        return clearSelection(view, allowed);
    }

    public boolean handleTouchEvent(View view, boolean allowed) {
        return cancelLongPress(view, allowed);
    }

    public boolean handleFocusChanged(View view, boolean allowed) {
        return clearSelection(view, allowed);
    }

    public boolean applyPolicy(View view, boolean allowed) {
        return cancelLongPress(view, allowed);
    }

    public boolean applyPolicyAlt(View view, boolean allowed) {
        return clearSelection(view, allowed);
    }

    public boolean applyTouchBlock(View view, boolean allowed) {
        return cancelLongPress(view, allowed);
    }

    public boolean applyExtraTouchBlock(View view, boolean allowed) {
        return clearSelection(view, allowed);
    }

    private boolean cancelLongPress(View view, boolean allowed) {
        if (allowed || view == null) {
            return false;
        }
        view.cancelLongPress();
        return true;
    }

    private boolean clearSelection(View view, boolean allowed) {
        if (allowed || !(view instanceof TextView) || !(((TextView) view).getText() instanceof Spannable)) {
            return false;
        }
        Spannable text = (Spannable) ((TextView) view).getText();
        if (Selection.getSelectionStart(text) == Selection.getSelectionEnd(text)) {
            return false;
        }
        Selection.removeSelection(text);
        return true;
    }
}
