/*
 * Exercises InfoActivity. It covers the version label, the three buttons that start the
 * personal-data, terms and open-source screens, the send-log confirmation dialog, and a five-tap
 * logo gesture that edits the start delay. SCDefine.waitmilliseconds is static and shared across
 * tests, so it is saved when the test object is built and restored after each test. withText finds
 * a view by its text, and opened reports which activity a click started.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.GeneralDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    /**
     * Captured when JUnit builds the test object, before the test can change it.
     */
    private final int savedWait = SCDefine.waitmilliseconds;

    @After
    public void restoreWait() {
        SCDefine.waitmilliseconds = savedWait;
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * string, or null if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String opened(InfoActivity activity, View button) {
        button.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what this click started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsVersionAndOpensTexts() throws Exception {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The label is the version name followed by the version code in parentheses.
        assertEquals("1.0 (1)", activity.versionText.getText().toString());

        View root = activity.getWindow().getDecorView();
        assertEquals(UserPersonalActivity.class.getName(),
                opened(activity, withText(root, activity.getString(R.string.info_personal))));
        assertEquals(UserAgreeActivity.class.getName(),
                opened(activity, withText(root, activity.getString(R.string.info_service))));
        assertEquals(OpensourceActivity.class.getName(), opened(activity, activity.opensourceButton));

        // the opened screens show their texts
        UserPersonalActivity personal = Robolectric.buildActivity(UserPersonalActivity.class).setup().get();
        assertEquals(activity.getString(R.string.user_personal_text), personal.contentText.getText().toString());
        UserAgreeActivity terms = Robolectric.buildActivity(UserAgreeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.user_service_text), terms.contentView.getText().toString());
        OpensourceActivity notices = Robolectric.buildActivity(OpensourceActivity.class).setup().get();
        // The open-source screen shows a bundled HTML asset in a WebView rather than in a
        // TextView.
        String url = shadowOf(notices.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/sc_license_texts.html", url);

        // send log asks first (the sending itself: SendLogAppTest)
        activity.sendLogButton.performClick();
        // The click only shows the confirmation dialog; nothing is sent here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GeneralDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fifthTapOnLogoStoresDelay() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Four taps open no dialog; the fifth does.
        for (int i = 0; i < 4; i++) {
            activity.logoImage.performClick();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.logoImage.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        EditText edit = (EditText) shadowOf(dialog).getView();
        // The dialog opens prefilled with the current wait.
        assertEquals(String.valueOf(SCDefine.waitmilliseconds), edit.getText().toString());

        // input that is not a number changes nothing
        edit.setText("soon");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // "soon" does not parse, so no value is stored and getInt falls back to 0.
        assertEquals(0, activity.getSharedPreferences("delaypref", Context.MODE_PRIVATE).getInt("delaytime", 0));

        // Five more taps open a new dialog, and the latest one is taken.
        for (int i = 0; i < 5; i++) {
            activity.logoImage.performClick();
        }
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("2500");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // SplashActivity reads delaypref/delaytime into SCDefine.waitmilliseconds, which MainActivity waits
        assertEquals(2500, activity.getSharedPreferences("delaypref", Context.MODE_PRIVATE).getInt("delaytime", 0));
        // The click also updates the static field at once, which restoreWait then undoes.
        assertEquals(2500, SCDefine.waitmilliseconds);
    }
}
