/*
 * EditText that checks an EMM policy value through EMMPolicy.getPolicyVal to decide whether text
 * editing shortcuts may be used. Each constructor stores the context and then applies the policy.
 * Below Android P it prepares a PolicyTouchHelper, which onTouchEvent uses later; from P on it
 * installs an action mode callback and turns off long-click when the policy is false. The policy
 * is read again on each input connection, long click, touch below P, and pre-IME key event. When
 * it is false, long clicks and Ctrl+A, C, V and X are consumed before they reach the default
 * handling.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

public class SecureEditText extends EditText {
    private static final String EMPTY = "";

    private Context context;
    /**
     * Created only below API P, and read only in the matching branch of onTouchEvent, so it can
     * stay null on newer devices without being dereferenced.
     */
    private PolicyTouchHelper touchHelper = null;

    public SecureEditText(Context context) {
        super(context);

        // The context must be stored before applyPolicy, because the API P branch reads the field
        // this.context rather than the parameter.
        this.context = context;
        applyPolicy(context);
    }

    public SecureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        applyPolicy(context);
    }

    public SecureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        applyPolicy(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SecureEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        applyPolicy(context);
    }

    /**
     * Drops both references before running the superclass finalizer.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            context = null;
            touchHelper = null;
            super.finalize();
        } catch (EmmSdkException error) {
        }
    }

    /**
     * Starts as false, so a lookup that throws EMMException leaves the field treated as
     * disallowed; the outcome is debug-logged either way.
     */
    private final boolean isPolicyAllowed(Context context) {
        boolean allowed = false;
        try {
            allowed = EMMPolicy.getPolicyVal(context, EMMSSO.copyValueOf(EMPTY, 70), false);
        } catch (EMMException e) {
            e.printStackTrace();
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 28), EMMSSO.copyValueOf(EMPTY, 4) + e.getErrorCode());
        }
        Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 75), EMMSSO.copyValueOf(EMPTY, 68) + allowed);

        return allowed;
    }

    private final void applyPolicy(Context context) {
        // Below P the policy is read later, per touch event, through the helper; from P on it is
        // read once here.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            touchHelper = new PolicyTouchHelper(context);
        } else {
            boolean allowed = isPolicyAllowed(this.context);
            if (!allowed) {
                installActionModeCallbacks();
                // Reached only when allowed is false, so this disables long-click.
                setLongClickable(allowed);
            }
        }
    }

    /**
     * The same callback object handles both selection and insertion action modes; it is called
     * only from the API P branch, which satisfies the M requirement.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private final void installActionModeCallbacks() {
        try {
            EmmActionModeCallback callback = new EmmActionModeCallback();
            setCustomSelectionActionModeCallback(callback);
            setCustomInsertionActionModeCallback(callback);
        } catch (EmmSdkException error) {
        }
    }

    /**
     * The private IME options are set before super creates the connection, so the keyboard
     * receives the value that matches the current policy.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        try {
            final boolean allowed = isPolicyAllowed(context);
            if(allowed) {
                setPrivateImeOptions(EMMSSO.copyValueOf(EMPTY, 122));
            }
            else {
                setPrivateImeOptions(EMMSSO.copyValueOf(EMPTY, 104));
            }
            return super.onCreateInputConnection(outAttrs);
        } catch (EmmSdkException error) {
            return null;
        }
    }

    /**
     * When disallowed, returns true without calling super, so the press counts as handled and no
     * selection or context menu opens.
     */
    @Override
    public boolean performLongClick() {
        try {
            boolean allowed = isPolicyAllowed(context);
            if (allowed) {
                return super.performLongClick();
            } else {
                Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 36), EMMSSO.copyValueOf(EMPTY, 51) + allowed);
                return true;
            }
        } catch (EmmSdkException error) {
            return false;
        }
    }

    /**
     * From P on, touches go straight to EditText, because restriction there relies on the action
     * mode callbacks installed at construction.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean allowed = isPolicyAllowed(context);

            if (allowed) {
                return super.onTouchEvent(event);
            } else {

                // A NullPointerException from the superclass is printed and treated as not
                // handled, leaving the result false.
                boolean ll_super_touchevt = false;
                try {
                    ll_super_touchevt = super.onTouchEvent(event);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                // The helper's touch and focus results are only logged; the value returned is the
                // superclass result.
                boolean ll_onTouchEvent = touchHelper.handleTouchEvent(this,allowed);
                boolean ll_onFocusChanged = touchHelper.handleFocusChanged(this,allowed);
                Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 58), EMMSSO.copyValueOf(EMPTY, 36) + ll_super_touchevt + EMMSSO.copyValueOf(EMPTY, 28) + ll_onFocusChanged + EMMSSO.copyValueOf(EMPTY, 90) + ll_onTouchEvent);
                return ll_super_touchevt;
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returning true here consumes the key before the IME and the view see it; keys without Ctrl,
     * and everything when allowed, pass on to super.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean allowed = isPolicyAllowed(context);
        if (!allowed) {
            if (event.isCtrlPressed()) {
                // swallow Ctrl+A, Ctrl+C, Ctrl+V and Ctrl+X while the policy disallows them
                if (event.getKeyCode() == KeyEvent.KEYCODE_A ||
                        event.getKeyCode() == KeyEvent.KEYCODE_C ||
                        event.getKeyCode() == KeyEvent.KEYCODE_V ||
                        event.getKeyCode() == KeyEvent.KEYCODE_X) {
                    Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 34), EMMSSO.copyValueOf(EMPTY, 19) + event.getAction() + EMMSSO.copyValueOf(EMPTY, 76) + event.getKeyCode() + EMMSSO.copyValueOf(EMPTY, 75) + event.isCtrlPressed() + EMMSSO.copyValueOf(EMPTY, 71) + allowed);
                    return true;
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
