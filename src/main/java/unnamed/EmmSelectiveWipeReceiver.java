package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;

/**
 * Receives the EMM client's selective wipe broadcast. The base wipe drops the policy, licence
 * and keys the SDK holds; subclasses add their own wipe and call super.
 */
public class EmmSelectiveWipeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onSelectiveWipe(intent == null ? null : intent.getAction());
    }

    public void onSelectiveWipe(String message) {
        EMMPolicy.clearPolicy();
    }
}
