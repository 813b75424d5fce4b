/*
 * Restricts copy, paste and text selection in a SearchView whenever a policy lookup returns false.
 * Each hook reads the value again on every call, so a change applies without recreating the view.
 * While the value is false, Ctrl+A, Ctrl+C and Ctrl+V are swallowed before the input method and
 * long clicks are consumed. The input connection also gets private IME options, and text fields
 * that start action modes get EmmActionModeCallback. Below Android P, touches also pass through
 * PolicyTouchHelper; from P on, the view is made non-long-clickable at construction instead, and
 * when the value is true each override defers to SearchView.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.utils.Utils;

@TargetApi(11)
public class PolicySearchView extends SearchView {

  /**
   * Used for the policy lookup in every override; cleared in finalize.
   */
  private Context context;
  private final static String EMPTY = "";
  /**
   * Created only below Android P and null from P on; onTouchEvent uses it only below P.
   */
  private PolicyTouchHelper policyHelper = null;

  public PolicySearchView(Context context) {
    super(context);
    this.context = context;
    initPolicyHelper(context);
  }

  @Override
  public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
    // Once installed, the callbacks stay on the field even if the policy value later becomes true,
    // since nothing removes them.
    if (!isPolicyEnabled(context))
      registerActionCallbacks(originalView);
    return super.startActionModeForChild(originalView, callback);
  }

  public PolicySearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initPolicyHelper(context);
  }

  @Override
  public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback, int type) {
    if (!isPolicyEnabled(context))
      registerActionCallbacks(originalView);
    return super.startActionModeForChild(originalView, callback, type);
  }

  @TargetApi(21)
  public PolicySearchView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initPolicyHelper(context);
  }

  @TargetApi(21)
  public PolicySearchView(Context context, AttributeSet attrs, int defStyle, int defStyleResIds) {
    super(context, attrs, defStyle, defStyleResIds);
    this.context = context;
    initPolicyHelper(context);
  }

  /**
   * Runs once per construction, so on P and later a later change of the policy value does not make
   * the view long-clickable again.
   */
  private final void initPolicyHelper(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      policyHelper = new PolicyTouchHelper(context);
    } else {
      // Reads this.context, so each constructor must assign context before calling this method.
      boolean isPolicyEnabled = isPolicyEnabled(this.context);
      if (!isPolicyEnabled) {
        setLongClickable(false);
      }
    }
  }

  // Installs the action mode callbacks on the search view's text field
  @TargetApi(23)
  private final void registerActionCallbacks(View originalView) {
    // Only AutoCompleteTextView children get the callbacks; other views reach super unchanged.
    if (originalView instanceof AutoCompleteTextView) {
      AutoCompleteTextView edt = (AutoCompleteTextView) originalView;
      EmmActionModeCallback emmCallback = new EmmActionModeCallback();
      edt.setCustomSelectionActionModeCallback(emmCallback);
      edt.setCustomInsertionActionModeCallback(emmCallback);
    }
  }

  /**
   * Defaults to false when the lookup throws, so a failed lookup applies the same restrictions as
   * a false value.
   */
  private final boolean isPolicyEnabled(Context context) {
    boolean bRst = false;
    try {
      bRst = EMMPolicy.getPolicyVal(context, EMMSSO.copyValueOf("", 83), false);
    } catch (EMMException e) {
      e.printStackTrace();
      Utils.DebugLog(EMMSSO.copyValueOf("", 80), EMMSSO.copyValueOf("", 58) + e.getErrorCode());
    }
    Utils.DebugLog(EMMSSO.copyValueOf("", 32), EMMSSO.copyValueOf("", 69) + bRst);
    return bRst;
  }

  @Override
  public boolean dispatchKeyEventPreIme(KeyEvent event) {
    // Read on every key event, before the input method sees it.
    boolean isRestrict = isPolicyEnabled(context);
    if (!isRestrict) {
      boolean isCtrl = event.isCtrlPressed();
      int event_key = event.getKeyCode();

      // Ctrl+A, Ctrl+C and Ctrl+V are consumed while the policy value is false
      if (isCtrl && (event_key == KeyEvent.KEYCODE_A || event_key == KeyEvent.KEYCODE_C || event_key == KeyEvent.KEYCODE_V)) {

        Utils.DebugLog(
          EMMSSO.copyValueOf("", 87),
            EMMSSO.copyValueOf("", 9) + event.getAction() + EMMSSO.copyValueOf("", 56)
             + event.getKeyCode() + EMMSSO.copyValueOf("", 5) + event.isCtrlPressed() + EMMSSO.copyValueOf("", 120) + isRestrict);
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
    } catch (ViewException e) {
    }
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

    // Only privateImeOptions is changed; the other fields set by super are left as they are.
    if (!isPolicyEnabled(context))
      outAttrs.privateImeOptions = EMMSSO.copyValueOf("", 63);
    return super.onCreateInputConnection(outAttrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      boolean isPolicyEnabled = isPolicyEnabled(this.context);

      if (isPolicyEnabled) {
        return super.onTouchEvent(event);
      } else {
        boolean oriTouch;

        // A NullPointerException from the view's own handling counts as the event not being
        // handled.
        try {
          oriTouch = super.onTouchEvent(event);
        } catch (NullPointerException e) {
          e.printStackTrace();
          oriTouch = false;
        }
        // Both helpers run after the view's own handling; their results are only logged, and the
        // method still returns the super result.
        boolean block1 = policyHelper.applyTouchBlock(this, isPolicyEnabled);
        boolean block2 = policyHelper.applyExtraTouchBlock(this, isPolicyEnabled);

        Utils.DebugLog(
          EMMSSO.copyValueOf("", 8),
            EMMSSO.copyValueOf("", 112) + oriTouch + EMMSSO.copyValueOf("", 50) + block2 + EMMSSO.copyValueOf("", 11) + block1);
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
      if (isPolicyEnabled)
        return super.performLongClick();
      Utils.DebugLog(EMMSSO.copyValueOf("", 114), EMMSSO.copyValueOf("", 119) + isPolicyEnabled);
      // Reports the long click as handled, so super.performLongClick and its listeners never run.
      return true;
    } catch (ViewException e) {
      return false;
    }
  }
}
