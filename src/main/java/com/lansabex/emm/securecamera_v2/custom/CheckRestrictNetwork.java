/*
 * Detects whether Android Data Saver blocks this app's background data on a metered network, and
 * sends the user to the system screen where the app can be exempted. isCheckRestrictNetwork
 * computes the flag, which callers pass to requestToAllowRestrictNetwork. When the flag is true, a
 * dialog asks first and its button opens the settings. Otherwise the settings screen opens at
 * once. Both paths notify the optional listener. The static dialog field is shared by all callers,
 * so only one dialog is tracked at a time.
 */
package com.lansabex.emm.securecamera_v2.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

public class CheckRestrictNetwork {

    /**
     * The dialog last shown; each call dismisses it and builds a new one for its own context and
     * listener.
     */
    public static AlertDialog dialog = null;

    /**
     * Forwards to openBackgroundDataSettings; the dialog's button uses this entry point.
     */
    public static void goToDataSettings(Context context) {
        openBackgroundDataSettings(context);
    }

    /**
     * Opens the system screen for this app's Data Saver exemption, addressed by a package: URI
     * built from the app's own package name.
     */
    public static void openBackgroundDataSettings(Context context) {

        Log.d(CheckRestrictNetwork.class.getName(), "moveSettings is called");
        String packageName = context.getPackageName();

        Intent intent = new Intent(android.provider.Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    /**
     * Returns true only when the active network is metered and, on API 24 or later, the
     * restrict-background status is ENABLED. An unmetered network, an older OS, a missing
     * ConnectivityManager or any exception all yield false.
     */
    public static boolean isCheckRestrictNetwork(Context context) {
        Log.d(CheckRestrictNetwork.class.getName(), "isCheckRestrictNetwork is called");
        boolean isRestrict = false;
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conn != null) {
                Log.d(CheckRestrictNetwork.class.getName(), "connectivityManager is not null");
                boolean isMetered = conn.isActiveNetworkMetered();

                Log.d(CheckRestrictNetwork.class.getName(), "isActiveNetworkMetered: " + isMetered);

                // Data Saver applies only to metered networks, so the status is read only in that
                // case.
                if (isMetered) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        int status = conn.getRestrictBackgroundStatus();
                        Log.d(CheckRestrictNetwork.class.getName(), "getRestrictBackgroundStatus: " + status);

                        // DISABLED and WHITELISTED leave the flag false because background data is
                        // still allowed; only ENABLED counts as restricted.
                        switch (status) {
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                                // Data Saver is disabled.
                                break;
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                                // The app is whitelisted. Wherever possible, the app should use less data in the foreground and background.
                                break;
                            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                                // Background data usage is blocked for this app. Wherever possible,
                                // the app should also use less data in the foreground.
                                isRestrict = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(CheckRestrictNetwork.class.getName(), "error: " + e.getMessage());
        }
        Log.d(CheckRestrictNetwork.class.getName(), "result isRestrict: " + isRestrict);
        return isRestrict;
    }

    /**
     * Shows a dialog when isRestrict is true, or else goes straight to the settings screen. The
     * listener may be null and is called only after the settings intent has been started.
     */
    public static void requestToAllowRestrictNetwork(@NonNull final Context context, boolean isRestrict, final CheckRestrictNetworkListener listener) {
        Log.d(CheckRestrictNetwork.class.getName(), "requestToAllowRestrictNetwork is called");

        if (isRestrict) {
            // An existing dialog is dismissed; the new one belongs to this context and listener.
            if (dialog != null) {
                dialog.dismiss();
            }
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage("데이터 절약 모드가 활성화 되어있습니다. 데이터 절약 모드를 해제하시거나 예외 앱으로 등록 바랍니다.");
            // Because the dialog is not cancelable, a back press or an outside tap cannot close
            // it; the settings button is the only way out.
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton("설정", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    goToDataSettings(context);

                    if (listener != null) {
                        listener.moveSettings();
                    }

                    dialogInterface.dismiss();
                }
            });
            // The new dialog replaces the static reference so that a later call can dismiss it.
            dialog = alertDialog.create();
            dialog.show();
            Log.d(CheckRestrictNetwork.class.getName(), "requestToAllowRestrictNetwork  alertDialog.show is called");
        } else {
            openBackgroundDataSettings(context);
            if (listener != null) {
                listener.moveSettings();
            }
        }
    }

    public interface CheckRestrictNetworkListener {
        void moveSettings();
    }
}
