/*
 * An AutoCompleteTextView that restricts text interactions according to a boolean EMM policy read
 * through EMMPolicy.getPolicyVal. Each constructor stores the context and calls init. Below API
 * 28, init creates a PolicyTouchHelper that onTouchEvent uses. From API 28, when the policy
 * disallows, init installs action mode callbacks and turns off long click. The policy is read
 * again on each filtered key event, touch, long click and input connection creation, but the setup
 * in init happens only once per view.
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
import android.widget.AutoCompleteTextView;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

public class SecureAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * Used for every policy lookup; set before init runs and cleared in finalize.
     */
    private Context context;
    private static final String EMPTY = "";
    /**
     * Created only below API 28, the same condition under which onTouchEvent uses it, so it is
     * non-null there.
     */
    private PolicyTouchHelper fallbackHelper = null;

    public SecureAutoCompleteTextView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public SecureAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init(context);
    }

    public SecureAutoCompleteTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        init(context);
    }

    @TargetApi(21)
    public SecureAutoCompleteTextView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.context = context;
        init(context);
    }

    /**
     * Queries the policy on every call with a default of false. A failing lookup is logged with
     * its error code and also yields false, so errors count as disallowed.
     */
    private final boolean isPolicyAllowed(Context context) {
        boolean z = false;
        try {
            z = EMMPolicy.getPolicyVal(context, EMMSSO.copyValueOf(EMPTY, 54), false);
        } catch (EMMException e) {
            e.printStackTrace();
            com.lansabex.emm.sdk.core.local.utils.Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 116), EMMSSO.copyValueOf(EMPTY, 39) + e.getErrorCode());
        }
        com.lansabex.emm.sdk.core.local.utils.Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 63), EMMSSO.copyValueOf(EMPTY, 96) + z);
        return z;
    }

    /**
     * One callback instance serves both selection and insertion action modes. init calls this only
     * on API 28 and above, which covers the API 23 requirement.
     */
    @TargetApi(23)
    private final void installActionModeCallbacks() {
        try {
            EmmActionModeCallback cb = new EmmActionModeCallback();
            setCustomSelectionActionModeCallback(cb);
            setCustomInsertionActionModeCallback(cb);
        } catch (EmmInternalException e) {
        }
    }

    /**
     * The API check picks the strategy once. If the policy later allows, long click stays disabled
     * on API 28 and above; performLongClick still defers to super then.
     */
    private final void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            fallbackHelper = new PolicyTouchHelper(context);
        } else if (!isPolicyAllowed(this.context)) {
            installActionModeCallbacks();
            setLongClickable(false);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        try {
            boolean isPolicyAllowed = isPolicyAllowed(this.context);
            if (isPolicyAllowed) {
                return super.dispatchKeyEventPreIme(keyEvent);
            }
            if (!keyEvent.isCtrlPressed() || (keyEvent.getKeyCode() != 29 && keyEvent.getKeyCode() != 31 && keyEvent.getKeyCode() != 50 && keyEvent.getKeyCode() != 52)) {
                return super.dispatchKeyEventPreIme(keyEvent);
            }
            com.lansabex.emm.sdk.core.local.utils.Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 44), EMMSSO.copyValueOf(EMPTY, 33) + keyEvent.getAction() + EMMSSO.copyValueOf(EMPTY, 110) + keyEvent.getKeyCode() + EMMSSO.copyValueOf(EMPTY, 96) + keyEvent.isCtrlPressed() + EMMSSO.copyValueOf(EMPTY, 74) + isPolicyAllowed);
            return true;
        } catch (EmmInternalException e) {
            return false;
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            this.context = null;
            this.fallbackHelper = null;
            super.finalize();
        } catch (EmmInternalException e) {
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        String copyValueOf;
        int i;
        if (isPolicyAllowed(this.context)) {
            copyValueOf = EMPTY;
            i = 18;
        } else {
            copyValueOf = EMPTY;
            i = 61;
        }
        setPrivateImeOptions(EMMSSO.copyValueOf(copyValueOf, i));
        return super.onCreateInputConnection(editorInfo);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean isPolicyAllowed = isPolicyAllowed(this.context);
            if (isPolicyAllowed) {
                return super.onTouchEvent(motionEvent);
            }
            try {
                z = super.onTouchEvent(motionEvent);
            } catch (NullPointerException e) {
                e.printStackTrace();
                z = false;
            }
            // isPolicyAllowed is always false at this point, since the allowed case returned
            // above.
            boolean applyPolicy = this.fallbackHelper.applyPolicy(this, isPolicyAllowed);
            boolean applyPolicyAlt = this.fallbackHelper.applyPolicyAlt(this, isPolicyAllowed);
            com.lansabex.emm.sdk.core.local.utils.Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 115), EMMSSO.copyValueOf(EMPTY, 101) + z + EMMSSO.copyValueOf(EMPTY, 109) + applyPolicyAlt + EMMSSO.copyValueOf(EMPTY, 95) + applyPolicy);
            return z;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean performLongClick() {
        try {
            boolean isPolicyAllowed = isPolicyAllowed(this.context);
            if (isPolicyAllowed) {
                return super.performLongClick();
            }
            com.lansabex.emm.sdk.core.local.utils.Utils.DebugLog(EMMSSO.copyValueOf(EMPTY, 97), EMMSSO.copyValueOf(EMPTY, 123) + isPolicyAllowed);
            return true;
        } catch (EmmInternalException e) {
            return false;
        }
    }
}
