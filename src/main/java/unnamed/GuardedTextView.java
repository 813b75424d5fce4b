/*
 * Wraps a TextView so that a policy value, fetched from EMMPolicy on every check, decides whether
 * selection, copy and paste are allowed. Below API level P, a PolicyTouchHelper runs after each
 * touch while the policy is off. On P and above, action-mode callbacks are installed and
 * long-click is disabled once, at construction. In both cases Ctrl+A/C/V keys and long clicks are
 * consumed while the policy is off.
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
import android.widget.TextView;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

public class GuardedTextView extends TextView {
    // PRIVATE VARIABLES //////////////////

    

    private static final String EMPTY = "";

    /**
     * Used by the policy lookup that each overridden method performs.
     */
    private Context context;
    /**
     * Created only below API P and stays null on P and above, where onTouchEvent never touches it.
     */
    private PolicyTouchHelper touchGuard = null;


    // CONSTRUCTOR ////////////////////////

    
    public GuardedTextView(Context context)
    {
        super(context);

        // Must be assigned before initGuard, because on P and above initGuard reads this field to
        // look up the policy.
        this.context = context;
        initGuard(context);
    }

    public GuardedTextView(Context context, AttributeSet atts)
    {
        super(context, atts);

        this.context = context;
        initGuard(context);
    }

    public GuardedTextView(Context context, AttributeSet atts, int defStyle)
    {
        super(context, atts, defStyle);

        this.context = context;
        initGuard(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GuardedTextView(Context context, AttributeSet atts, int defStyle, int defRes)
    {
        super(context, atts, defStyle, defRes);

        this.context = context;
        initGuard(context);
    }

    private final void initGuard(Context context)
    {
        try {
            // Below P the helper is created whatever the policy says. On P and above, callbacks
            // are installed only if the policy is off at construction, so a later policy change
            // neither adds nor removes them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                touchGuard = new PolicyTouchHelper(context);
            } else if (isPolicyAllowed(this.context) == false) {
                installSelectionCallbacks();
                setLongClickable(false);
            }
        } catch (EmmPolicyException ex) {}
    }

    private final boolean isPolicyAllowed(Context context)
    {
        // Stays false when the lookup throws, and false is also the lookup's own default, so any
        // failure counts as disallowed.
        boolean policyVal = false;
        
        try {
            policyVal = EMMPolicy.getPolicyVal(context,EMMSSO.copyValueOf(EMPTY,34),false);
        } catch (EMMException e) {
            e.printStackTrace();
            Utils.DebugLog(EMMSSO.copyValueOf(EMPTY,40),EMMSSO.copyValueOf(EMPTY,121)+e.getErrorCode());
        }
		
        Utils.DebugLog(EMMSSO.copyValueOf(EMPTY,37),EMMSSO.copyValueOf(EMPTY,52)+policyVal);
        return policyVal;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private final void installSelectionCallbacks()
    {
        try { 
            // One callback instance serves both the selection and the insertion action modes.
            EmmActionModeCallback callback = new EmmActionModeCallback();

            setCustomSelectionActionModeCallback(callback);
            setCustomInsertionActionModeCallback(callback);
        } catch (EmmPolicyException ex) {}
    }


    // OVERRIDDEN METHODS /////////////////

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {
        try {
            boolean  policyVal = isPolicyAllowed(this.context);

            // While the policy is on, every key goes straight to the superclass.
            if (policyVal == false)
            {
                // Swallow Ctrl+A / Ctrl+C / Ctrl+V while the policy disallows it
                if (event.isCtrlPressed() && (event.getKeyCode() == KeyEvent.KEYCODE_A || event.getKeyCode() == KeyEvent.KEYCODE_C || event.getKeyCode() == KeyEvent.KEYCODE_V ))
                {
                    Utils.DebugLog(EMMSSO.copyValueOf(EMPTY,71),EMMSSO.copyValueOf(EMPTY,20)+ event.getAction() + EMMSSO.copyValueOf(EMPTY,104)+ event.getKeyCode() + EMMSSO.copyValueOf(EMPTY,4)+ event.isCtrlPressed() +EMMSSO.copyValueOf(EMPTY,35)+ policyVal);
                    // Returning true consumes the key before the input method sees it.
                    return true;
                }
            } else {
                return super.dispatchKeyEventPreIme(event);
            }

            return super.dispatchKeyEventPreIme(event);
        } catch (EmmPolicyException ex) {}
        // Reached only when an EmmPolicyException is caught, and the event is then reported as not
        // handled.
        return false;
    }

    @Override
    public void finalize() throws Throwable
    {
        try {
            // Drops both references before the superclass finalizer runs.
            context = null;
            touchGuard = null;
            super.finalize();
        } catch (EmmPolicyException ex) {}
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        boolean policyVal = isPolicyAllowed(this.context);

        // Re-reads the policy each time a connection is created, so the input method gets options
        // that match the current value.
        setPrivateImeOptions(policyVal?EMMSSO.copyValueOf(EMPTY,11): EMMSSO.copyValueOf(EMPTY,56));

        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchRet;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean policyVal = isPolicyAllowed(this.context);
		
            if(policyVal == true) {
                return  super.onTouchEvent(event);
            } else {
                try {
                    // A NullPointerException from the superclass counts as an unhandled touch
                    // instead of propagating, so the guard calls below still run.
                    touchRet = super.onTouchEvent(event);
                } catch(NullPointerException ex) {
                    ex.printStackTrace();
                    touchRet = false;
                }

                // Both guard results are only logged, and the method returns the superclass
                // result.
                boolean touchGuardRet = this.touchGuard.handleTouch(this, policyVal); 
                boolean releaseRet = this.touchGuard.handleRelease(this, policyVal);
			
                Utils.DebugLog(EMMSSO.copyValueOf(EMPTY,101),EMMSSO.copyValueOf(EMPTY,103) + touchRet + EMMSSO.copyValueOf(EMPTY,126) + releaseRet + EMMSSO.copyValueOf(EMPTY,62)+touchGuardRet);
                return touchRet;
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performLongClick()
    {
        boolean actionRet = false;
        try {
            boolean policyVal = isPolicyAllowed(this.context);

            if(policyVal == true) {
                return  super.performLongClick();
            } else {
                Utils.DebugLog(EMMSSO.copyValueOf(EMPTY,17),EMMSSO.copyValueOf(EMPTY,80)+ policyVal);
                // Reports the long click as handled without calling the superclass, so its default
                // long-press behaviour never starts.
                return true;
            }
        } catch(EmmPolicyException ex) {}
        // Returned only if an EmmPolicyException was caught.
        return actionRet;
    }
}
