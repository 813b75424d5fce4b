/*
 * Multi-token autocomplete field that enforces the copy policy by one of two mechanisms, chosen at
 * construction. Below API 28 it keeps a PolicyTouchHelper that runs after every touch and cancels
 * the long press and clears any selection while the policy disallows copying. On API 28 and above,
 * when the policy is off at construction, it installs an action-mode callback for both selection
 * and insertion and turns off long click. On every version, the Ctrl shortcuts and long clicks
 * check the policy live on each event.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

/**
 * MultiAutoCompleteTextView that keeps copy, cut, paste and select-all off while the policy disallows
 * them, as SecureAutoCompleteTextView does for its own base class.
 */
public class SecureMultiAutoCompleteTextView extends MultiAutoCompleteTextView {
    /**
     * Non-null only below API 28, and onTouchEvent uses that as its signal to run the fallback.
     */
    private PolicyTouchHelper fallbackHelper = null;

    public SecureMultiAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public SecureMultiAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public SecureMultiAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    @TargetApi(21)
    public SecureMultiAutoCompleteTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // On API 28 and above the policy is read once here, so a later change neither installs nor
        // removes the callback; the key and long-click checks still read the policy live.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            fallbackHelper = new PolicyTouchHelper(context);
        } else if (!EMMSDK4_ViewHelper.isPolicyEnabled(context)) {
            EmmActionModeCallback callback = new EmmActionModeCallback();
            setCustomSelectionActionModeCallback(callback);
            setCustomInsertionActionModeCallback(callback);
            setLongClickable(false);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Consuming the event before the IME sees it blocks select-all, copy, paste and cut
        // shortcuts while the policy is off.
        if (keyEvent.isCtrlPressed() && (keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_C || keyCode == KeyEvent.KEYCODE_V
                || keyCode == KeyEvent.KEYCODE_X)
                && !EMMSDK4_ViewHelper.isPolicyEnabled(getContext())) {
            return true;
        }
        return super.dispatchKeyEventPreIme(keyEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The base class handles the touch first, so any long press or selection it starts already
        // exists and can be undone below.
        boolean handled = super.onTouchEvent(motionEvent);
        if (fallbackHelper != null) {
            boolean allowed = EMMSDK4_ViewHelper.isPolicyEnabled(getContext());
            // applyPolicy cancels the pending long press and applyPolicyAlt clears a non-empty
            // selection; both do nothing when the policy allows copying.
            fallbackHelper.applyPolicy(this, allowed);
            fallbackHelper.applyPolicyAlt(this, allowed);
        }
        return handled;
    }

    @Override
    public boolean performLongClick() {
        // Returning true reports the long click as handled without running it, so no selection
        // menu opens.
        return EMMSDK4_ViewHelper.isPolicyEnabled(getContext()) ? super.performLongClick() : true;
    }
}
