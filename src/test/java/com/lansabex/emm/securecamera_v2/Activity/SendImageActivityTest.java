/*
 * Sends one captured photo through SendImageActivity to the relay run by the RelayFixture rule,
 * which records the mail request and keeps the received attachments. open() sets the title and
 * file-name preferences, clears SCTransferManager and queues one JPEG with a fixed date. It then
 * starts the activity and waits until either the title dialog or the plain dialog exists. Tests
 * check the fields of the sent mail JSON, validation in the title dialog, and the resend and
 * retake paths of the fail dialog. Preferences written through Util connect the test to the
 * activity.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.Send2ServerTitleDialog;
import com.lansabex.emm.securecamera_v2.UI.SendFailDialog;
import com.lansabex.emm.securecamera_v2.common.RelayFixture;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Sending one photo the way the camera hands it over on API 29+: SendImageActivity, its send
 * dialog, Send2Server mode 0, the relay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendImageActivityTest {
    @Rule
    public final RelayFixture fixture = new RelayFixture();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // With date mode 1, the mail's watermark_date equals the date string passed to addImage.
        Util.setCameraDateMode(context, 1);
    }

    private SendImageActivity open(boolean titleAndFileName) throws Exception {
        // Stored as "true" or "false". True leads to titleDialog and false to the plain dialog, as
        // the tests below use them.
        Util.setTitleUse(context, String.valueOf(titleAndFileName));
        Util.setFileNameUse(context, String.valueOf(titleAndFileName));
        SCTransferManager.clearAll();
        SCTransferManager.addImage(RelayFixture.jpeg(), 90, "2026/03/04 05:06:07");
        SendImageActivity activity = Robolectric.buildActivity(SendImageActivity.class).setup().get();
        // The dialog appears asynchronously, so the wait ends when either field is set.
        RelayFixture.waitFor(() -> activity.titleDialog != null || activity.dialog != null);
        return activity;
    }

    @Test
    public void sendsPhotoWithTitleFileNameAndRecipients() throws Exception {
        SendImageActivity activity = open(true);
        Send2ServerTitleDialog dialog = activity.titleDialog;
        dialog.titleEdit.setText("Site photo");
        dialog.fileNameEdit.setText("site_1");
        // The click switches from sending to me to other recipients. The names are typed without a
        // domain, and repData shows them comma-joined with the domain added.
        dialog.send2MeCheck.performClick();
        dialog.recp1Email.setText("kim");
        dialog.recp2Email.setText("lee");
        assertTrue(dialog.nextButton.isEnabled());

        dialog.nextButton.performClick();
        RelayFixture.waitFor(() -> activity.isFinishing());

        JSONObject mail = fixture.mail();
        assertEquals("sendMailAttachEncrypt", mail.getString("command"));
        assertEquals("Site photo", mail.getString("mail_title"));
        assertEquals("site_1", mail.getString("attachName"));
        assertEquals("kim@company.example,lee@company.example", mail.getString("repData"));
        assertEquals("user@company.example", mail.getString("to"));
        assertEquals("70", mail.getString("quality"));
        assertEquals("Sales", mail.getString("department"));
        assertEquals("true", mail.getString("deptCC"));
        assertEquals("2026/03/04 05:06:07", mail.getString("watermark_date"));
        // The relay saves the attachment as 1.jpg, and it must still be a JPEG.
        assertTrue(RelayFixture.isJpeg(new File(fixture.saved(), "1.jpg")));
        assertEquals(context.getString(R.string.sendserver_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainDialogSendsPhotoWithoutTitle() throws Exception {
        // With the CC exception set to "1", the department CC text is hidden and deptCC is sent as
        // "false".
        Util.setUseCCException(context, "1");
        SendImageActivity activity = open(false);
        assertEquals(View.GONE, activity.dialog.deptCcText.getVisibility());

        activity.dialog.nextButton.performClick();
        RelayFixture.waitFor(() -> activity.isFinishing());

        JSONObject mail = fixture.mail();
        // The plain dialog sends neither a title nor an attachment name.
        assertFalse(mail.has("mail_title"));
        assertFalse(mail.has("attachName"));
        assertEquals("false", mail.getString("deptCC"));
        assertTrue(RelayFixture.isJpeg(new File(fixture.saved(), "1.jpg")));
    }

    @Test
    public void titleDialogRefusesBadInput() throws Exception {
        Send2ServerTitleDialog dialog = open(true).titleDialog;
        // A 51-character name is refused with the length message.
        refused(dialog, dialog.fileNameEdit, "123456789012345678901234567890123456789012345678901",
                dialog.filenameError, R.string.error_exceed_file_length);
        refused(dialog, dialog.fileNameEdit, "site/1", dialog.filenameError, R.string.error_not_correct_filename);
        // An empty name disables sending, and no message is checked for it.
        refused(dialog, dialog.fileNameEdit, "", dialog.filenameError, 0);
        dialog.fileNameEdit.setText("site_1");
        assertTrue(dialog.nextButton.isEnabled());

        // Other recipients instead of me: at least one, and each a valid name before the domain.
        dialog.send2MeCheck.performClick();
        assertFalse(dialog.nextButton.isEnabled());
        // A name starting with a hyphen and a full address on another domain are each refused with
        // their own message; "kim.lee" passes.
        refused(dialog, dialog.recp1Email, "-kim", dialog.recp1Error, R.string.error_not_correct_email2);
        refused(dialog, dialog.recp1Email, "kim@other.example", dialog.recp1Error, R.string.error_not_correct_email);
        dialog.recp1Email.setText("kim.lee");
        assertTrue(dialog.nextButton.isEnabled());

        // Back to me, the file name decides again.
        dialog.fileNameEdit.setText("site/1");
        dialog.send2MeCheck.performClick();
        assertFalse(dialog.nextButton.isEnabled());
    }

    /**
     * A message of 0 means only the disabled button is checked.
     */
    private void refused(Send2ServerTitleDialog dialog, EditText edit, String text, TextView error, int message) {
        edit.setText(text);
        assertFalse(dialog.nextButton.isEnabled());
        if (message != 0) {
            assertEquals(context.getString(message), error.getText().toString());
        }
    }

    @Test
    public void failedSendOffersResendAndRetake() throws Exception {
        // An unreachable address makes the send fail: the fail dialog appears and the activity
        // stays open.
        Util.setServerAddress(context, RelayFixture.UNREACHABLE);
        SendImageActivity activity = open(false);
        activity.dialog.nextButton.performClick();
        RelayFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendFailDialog);
        assertFalse(activity.isFinishing());

        // Resend once the relay is reachable again.
        Util.setServerAddress(context, fixture.address);
        ((SendFailDialog) ShadowDialog.getLatestDialog()).resendButton.performClick();
        RelayFixture.waitFor(() -> activity.isFinishing());
        assertTrue(RelayFixture.isJpeg(new File(fixture.saved(), "1.jpg")));

        // Retake goes back to the camera and sends nothing.
        Util.setServerAddress(context, RelayFixture.UNREACHABLE);
        SendImageActivity second = open(false);
        second.dialog.nextButton.performClick();
        // The latest dialog could still be the first activity's, so the wait requires a fail
        // dialog with a different owner.
        RelayFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendFailDialog
                && ShadowDialog.getLatestDialog().getOwnerActivity() != activity);
        ((SendFailDialog) ShadowDialog.getLatestDialog()).retakeButton.performClick();
        assertTrue(second.isFinishing());
        // The relay keeps only the resent photo; retake sent nothing.
        assertEquals(1, fixture.kept().size());
    }
}
