/*
 * Applies the same policy-gated restrictions as PolicySearchView to a TextClock, reading its own
 * policy key. When that value is false, Ctrl+A, Ctrl+C and Ctrl+V are swallowed and long clicks
 * are consumed. Below Android P, touches also go through PolicyTouchHelper. From P on,
 * construction with a false value installs EmmActionModeCallback on this view directly and turns
 * off long-clicking. onCreateInputConnection sets private IME options for both values, choosing
 * between two strings.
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
import android.widget.TextClock;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

@TargetApi(17)
public class PolicyTextClock extends TextClock {

	/**
	 * Set by every constructor before initPolicyHelper, which reads it.
	 */
	private Context context;
	private final static String EMPTY = "";
	/**
	 * Non-null only below Android P, which is the only path where onTouchEvent uses it.
	 */
	private PolicyTouchHelper policyHelper = null;
	
	public PolicyTextClock(Context context) {
		super(context);
		this.context =  context;
		initPolicyHelper(context);
	}
	

	public PolicyTextClock(Context context, AttributeSet attrs)
	{
		super(context, attrs);
        this.context = context;
        initPolicyHelper(context);
	}

	public PolicyTextClock(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
        this.context = context;
        initPolicyHelper(context);
	}
	@TargetApi(21)
	public PolicyTextClock(Context context, AttributeSet attrs, int defStyle, int defStyleResIds)
	{
		super(context, attrs, defStyle, defStyleResIds);
        this.context = context;
        initPolicyHelper(context);
	}
	
	@TargetApi(23)
	private final void registerActionModeCallbacks() {
		try {
			EmmActionModeCallback emmCallback = new EmmActionModeCallback();
			setCustomSelectionActionModeCallback(emmCallback);
			setCustomInsertionActionModeCallback(emmCallback);
		} catch(SdkPolicyException e) {
		}
	}
	/**
	 * Defaults to false when the lookup throws, which applies the restrictions.
	 */
	private final boolean isPolicyEnabled(Context context) {

		boolean bRst = false;
		try {
			bRst = EMMPolicy.getPolicyVal(context, EMMSSO.copyValueOf("", 12), false);
		} catch( EMMException e ) {
			e.printStackTrace();
			Utils.DebugLog(EMMSSO.copyValueOf("", 113), EMMSSO.copyValueOf("", 36) + e.getErrorCode());
		}
		Utils.DebugLog(EMMSSO.copyValueOf("", 114), EMMSSO.copyValueOf("", 8) + bRst);
		return bRst;
	}	
    /**
     * Decided at construction; a later policy change does not undo the callbacks or the long-click
     * setting.
     */
    private final void initPolicyHelper(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            policyHelper = new PolicyTouchHelper(context);
        } else {
            boolean isPolicyEnabled = isPolicyEnabled(this.context);
            if (!isPolicyEnabled) {
                registerActionModeCallbacks();
                setLongClickable(false);
            }
        }
    }
	
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Re-read on every key event, so a policy change applies to the next keystroke.
		boolean isRestrict = isPolicyEnabled(context);
		if( !isRestrict ) {
			boolean isCtrl = event.isCtrlPressed();
			int     event_key     = event.getKeyCode();
			

			// Ctrl+A, Ctrl+C and Ctrl+V are consumed while the policy value is false
			if( isCtrl &&
					( event_key == KeyEvent.KEYCODE_A ||
							event_key == KeyEvent.KEYCODE_C ||
							event_key == KeyEvent.KEYCODE_V ) ) {

				Utils.DebugLog(EMMSSO.copyValueOf("", 49),
						EMMSSO.copyValueOf("", 115) + event.getAction() + EMMSSO.copyValueOf("", 86) + event.getKeyCode() + EMMSSO.copyValueOf("", 27)
								+ event.isCtrlPressed() + EMMSSO.copyValueOf("", 76)+ isRestrict);
				return true;
			}
			return super.dispatchKeyEventPreIme(event);
		}
		return super.dispatchKeyEventPreIme(event);
	}
	
	@Override
	public void finalize() throws Throwable {
		try {
		context = null;
		policyHelper = null;
		super.finalize();
		} catch( SdkPolicyException e ) {
		}
	}
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		try {
			boolean isPolicyEnabled = isPolicyEnabled(context);
			// Options are set on the view, not on outAttrs as PolicySearchView does, and one of
			// two strings is chosen by the policy value.
			if( isPolicyEnabled == true ) {
				setPrivateImeOptions(EMMSSO.copyValueOf("", 32));
			} else {
				setPrivateImeOptions(EMMSSO.copyValueOf("", 20));
			}
			return super.onCreateInputConnection(outAttrs);
		} catch( SdkPolicyException e ) {
			// Returns null, meaning no input connection, when SdkPolicyException is raised.
			return null;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

			boolean isPolicyEnabled = isPolicyEnabled(context);

			if( isPolicyEnabled ) {
				return super.onTouchEvent(event);
			} else {
				boolean oriTouch;

				try {
					// A NullPointerException from TextClock's own handling counts as not handled.
					oriTouch = super.onTouchEvent(event);
				} catch(NullPointerException e ) {
					e.printStackTrace();
					oriTouch = false;
				}
				// Results from both helpers are only logged; the return value stays the super
				// result.
				boolean block1 = policyHelper.applyTouchBlock(this, isPolicyEnabled);
				boolean block2 = policyHelper.applyExtraTouchBlock(this, isPolicyEnabled);

				Utils.DebugLog(EMMSSO.copyValueOf("", 104),
						EMMSSO.copyValueOf("", 27) + oriTouch + EMMSSO.copyValueOf("", 5) + block2 + EMMSSO.copyValueOf("", 68) + block1);
				return oriTouch;
			}
		} else {
			return super.onTouchEvent(event);
		}
	}	
	

	@Override
	public boolean performLongClick() {
		try {
			boolean isPolicyEnabled = isPolicyEnabled(context);
			if( isPolicyEnabled )
				return super.performLongClick();
			Utils.DebugLog(EMMSSO.copyValueOf("", 30),
					EMMSSO.copyValueOf("", 85) + isPolicyEnabled);
			// Consumes the long click so super.performLongClick and its listeners never run.
			return true;
		} catch( SdkPolicyException e ) {
			return false;
		}
	}
}
