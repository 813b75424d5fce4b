/*
 * Robolectric tests of UserActivity's consent screen. They check that agree is enabled once both
 * the service and personal boxes are ticked and disabled again when one is cleared. They also
 * check that the all-agree box follows the other two and ticks both, and that each view button
 * opens its agreement text without closing the screen.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lansabex.emm.securecamera_v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Test
    public void agreeNeedsAllThreeBoxes() {
        // checkBox_user2 and checkBox_user3 are the service and personal boxes; all-agree and
        // agree are reached through activity fields.
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        CheckBox service = activity.findViewById(R.id.checkBox_user2);
        CheckBox personal = activity.findViewById(R.id.checkBox_user3);
        assertFalse(activity.agreeButton.isEnabled());

        // One box is not enough; ticking the second ticks all-agree as well and enables agree.
        service.performClick();
        assertFalse(activity.agreeButton.isEnabled());
        personal.performClick();
        assertTrue(activity.allAgreeCheckBox.isChecked());
        assertTrue(activity.agreeButton.isEnabled());

        // taking one back unticks "all" and disables agree again
        service.performClick();
        assertFalse(activity.allAgreeCheckBox.isChecked());
        assertFalse(activity.agreeButton.isEnabled());

        // "all" ticks both others
        activity.allAgreeCheckBox.performClick();
        assertTrue(service.isChecked() && personal.isChecked());
        assertTrue(activity.agreeButton.isEnabled());

        // Agreeing sets RESULT_OK and finishes the screen.
        activity.agreeButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOpenTheTwoTexts() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // each box's "view" button sits beside it
        ((ViewGroup) activity.serviceAgreeCheckBox.getParent()).getChildAt(1).performClick();
        assertEquals(UserAgreeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) activity.personalAgreeCheckBox.getParent()).getChildAt(1).performClick();
        assertEquals(UserPersonalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
