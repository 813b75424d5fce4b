/*
 * Static helper with no instances that reads the capture policy, using the policy default when no
 * value is set, and sets the window's secure flag to match.
 */
package unnamed;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.policy.PolicyKeys;

/**
 * Applies the capture policy to a window: FLAG_SECURE unless the policy allows capture.
 */
public final class ScreenCaptureControl {

    private ScreenCaptureControl() {
    }

    public static void apply(Context context, Window window) throws EMMException {
        boolean allowed = EMMPolicy.getPolicyVal(context, PolicyKeys.Security.AS.KEY_CaptureAllow,
                PolicyKeys.Security.AS.DEF_CaptureAllow);
        // Clearing the flag as well as adding it keeps a reused window in step when the policy
        // changes between calls.
        if (allowed) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
