/*
 * Finishes immediately on creation, so launching it shows no screen.
 */
package com.lansabex.emm.securecamera_v2.Activity.appsetting;

import android.app.Activity;
import android.os.Bundle;

public class ManageSpaceActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
