/*
 * Runs one relay request per task instance. The constructor fixes the mode and, for the two mail
 * modes, creates the progress dialog. The setters fill the mail fields and have to be called
 * before execute, because doInBackground reads those fields on the worker thread. doInBackground
 * dispatches to one builder per mode; each builder calls request and turns a null answer into
 * GENERAL_ERROR. The AES key and its order name live in Util and are shared by every task:
 * exchangeKey sets both, removeKey clears the order name, and both mail builders run an exchange
 * first when no key is stored. onPostExecute then shows a toast, closes the screen, or offers a
 * resend that copies this task's state into a new task.
 */
package com.lansabex.emm.securecamera_v2.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.Log.SendLogApp;
import com.lansabex.emm.securecamera_v2.MainActivity;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.HProgressDialog;
import com.lansabex.emm.securecamera_v2.UI.SendFailDialog;
import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.apis.EMMCrypto;
import com.lansabex.emm.securecamera_v2.transfer.SCPhotoItem;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the mail relay at Util.getServerAddress, by mode (SCDefine.HTTP_REST_CMD_*):
 * mail one photo, key exchange, remove key, send log, mail a batch. The body is the JSON of the
 * SCDefine.HTTP_REST_* fields, deflated with Util.compress; the answer is JSON whose "result" is
 * "0" on success. Photos go AES-encoded with the exchanged key, named by its retOrder.
 * Modes 1-3 show nothing while they run: mode 3 is built on a worker thread, mode 2 after the
 * camera screen is gone.
 */
public class Send2Server extends AsyncTask<Void, Void, Integer> {

    /**
     * JPEG quality (0-100) of the photos sent.
     */
    public static final int IMG_QUALITY_LOW = 70;

    private static final String RESULT_OK = "0";
    /**
     * Used in milliseconds for both the connect timeout and the read timeout, so each of the two
     * waits may last up to 30 s.
     */
    private static final int TIMEOUT = 30000;

    private Context context;
    private Activity activity;
    /**
     * Raw photo bytes for single-photo mail. The batch constructor passes null here, and sendMail
     * returns GENERAL_ERROR when it finds null.
     */
    private byte[] image;
    private int mode;
    /**
     * Batch mode only. removeSentItems passes this list's indexes straight to
     * SCTransferManager.removeAt.
     */
    private ArrayList<SCPhotoItem> photoItems = null;
    /**
     * Exists only for the two mail modes. A resend task takes over this same dialog, so its
     * onPreExecute shows it again.
     */
    private HProgressDialog progressDialog = null;
    /**
     * Assigned in showFailDialog before the dialog is shown, so its button listeners always see it
     * set.
     */
    private SendFailDialog failDialog = null;

    /**
     * These fields are set through the setters before execute and read later on the worker thread
     * by sendMail and mailFields. A null title or filename goes into the request as it stands.
     */
    private int imageQuality = IMG_QUALITY_LOW;
    private int rotation = 0;
    private String useDate = null;
    private String title = null;
    private String filename = null;
    private String recvAddress = null;

    /**
     * onPostExecute calls activity.isFinishing for the mail modes, so those modes need a non-null
     * activity.
     */
    public Send2Server(Context context, byte[] image, Activity activity, int mode) {
        this.context = context;
        this.image = image;
        this.activity = activity;
        this.mode = mode;

        if (mode == SCDefine.HTTP_REST_CMD_MAIL || mode == SCDefine.HTTP_REST_CMD_MULTI_MAIL) {
            progressDialog = new HProgressDialog(activity);
        }
    }

    /**
     * Chains with a null image, so this form is only useful for batch mode; in single-photo mode
     * sendMail would fail at once.
     */
    public Send2Server(Context context, Activity activity, int mode, ArrayList photoItems) {
        this(context, null, activity, mode);
        this.photoItems = photoItems;
    }

    public HProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setImageQuality(int quality) {
        this.imageQuality = quality;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setUseDate(String date) {
        this.useDate = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setRecvAddress(String address) {
        this.recvAddress = address;
    }

    @Override
    protected void onPreExecute() {
        // Only the mail modes have a dialog. Making it non-cancelable keeps the user from
        // dismissing it while the request is still running.
        if (progressDialog != null) {
            progressDialog.setMessage(context.getString(R.string.sendserver_sending));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Every path ends in an int. Builders return 0 or GENERAL_ERROR, and anything thrown,
        // including OutOfMemoryError from decoding a large bitmap (an Error that catch Exception
        // would miss), is logged and becomes GENERAL_ERROR.
        try {
            switch (mode) {
                case SCDefine.HTTP_REST_CMD_MAIL:
                    return sendMail();
                case SCDefine.HTTP_REST_CMD_KEY_EXCHANGE:
                    return exchangeKey();
                case SCDefine.HTTP_REST_CMD_REMOVE_KEY:
                    return removeKey();
                case SCDefine.HTTP_REST_CMD_SEND_LOG:
                    return sendLog();
                case SCDefine.HTTP_REST_CMD_MULTI_MAIL:
                    return sendMultiMail();
                default:
                    // An unknown mode falls out of the switch to the GENERAL_ERROR return below.
                    ILog.push(ILog.GLOBAL_TAG, "Send2Server unknown mode : " + mode, Log.WARN);
            }
        } catch (Exception e) {
            ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
        } catch (OutOfMemoryError e) {
            ILog.push(ILog.GLOBAL_TAG, e, Log.WARN);
        }
        return SCDefine.GENERAL_ERROR;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Unboxes safely, because doInBackground never returns null.
        boolean success = (result == 0);
        ILog.push(ILog.GLOBAL_TAG, "Send2Server mode " + mode + " result : " + result, Log.DEBUG);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The log result is shown as a toast whatever state the activity is in. The key exchange
        // and key removal modes show nothing at all.
        if (mode == SCDefine.HTTP_REST_CMD_SEND_LOG) {
            Toast.makeText(context, success ? R.string.setting_sendlog_success : R.string.setting_sendlog_fail, Toast.LENGTH_SHORT).show();
        } else if (mode == SCDefine.HTTP_REST_CMD_MAIL || mode == SCDefine.HTTP_REST_CMD_MULTI_MAIL) {
            // A closing activity skips all of the UI below, and with it removeSentItems, so a
            // batch that succeeds while the screen is closing stays in SCTransferManager.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (success) {
                Toast.makeText(context, R.string.sendserver_success, Toast.LENGTH_SHORT).show();
                // Sent items are removed only for a batch and only after a success.
                if (mode == SCDefine.HTTP_REST_CMD_MULTI_MAIL) {
                    removeSentItems();
                }
                closeScreen();
            } else {
                showFailDialog();
            }
        }
    }

    /**
     * The camera screen stays; a send screen over it closes.
     */
    private void closeScreen() {
        if (!(activity instanceof MainActivity)) {
            activity.finish();
        }
    }

    /**
     * Retake just closes the screen. Resend has to build a new task, since an AsyncTask instance
     * runs only once; it copies every field into the new task so that the same request is rebuilt.
     */
    private void showFailDialog() {
        View.OnClickListener retake = v -> {
            failDialog.dismiss();
            closeScreen();
        };
        View.OnClickListener resend = v -> {
            failDialog.dismiss();
            // For mail modes this constructor creates a fresh dialog, which is replaced two lines
            // below by the one already in use.
            Send2Server send2Server = new Send2Server(context, image, activity, mode);
            send2Server.photoItems = photoItems;
            send2Server.progressDialog = progressDialog;
            send2Server.imageQuality = imageQuality;
            send2Server.rotation = rotation;
            send2Server.useDate = useDate;
            send2Server.title = title;
            send2Server.filename = filename;
            send2Server.recvAddress = recvAddress;
            send2Server.execute();
        };
        failDialog = new SendFailDialog(activity, retake, resend, title);
        failDialog.show();
    }

    private void removeSentItems() {
        // Walks backwards so that removing an index does not shift the indexes still to visit. For
        // example, with items 1 and 3 selected, it removes 3 and then 1; going forwards, removing
        // 1 first would move the old item 3 to index 2.
        for (int i = photoItems.size() - 1; i >= 0; i--) {
            if (photoItems.get(i).isSelected()) {
                SCTransferManager.removeAt(i);
            }
        }
    }

    /**
     * Sends our Base64 public key and the user's email. The relay answers with retKey and
     * retOrder; retKey is decrypted with our private key into the AES key, and retOrder becomes
     * the order name that later requests carry.
     */
    private int exchangeKey() throws IOException, JSONException {
        Map<String, String> fields = new HashMap<>();
        fields.put(SCDefine.HTTP_REST_KEY_EXCHANGE_PUBLICKEY, Base64.encodeToString(Util.getPublicKey(context), Base64.NO_WRAP));
        fields.put(SCDefine.HTTP_REST_KEY_EXCHANGE_EMAIL, Util.getEmailAddress(context));

        Map<String, String> ret = request(SCDefine.HTTP_REST_KEY_EXCHANGE_ADDRESS, SCDefine.HTTP_REST_KEY_EXCHANGE_ENCRYPT_ADDRESS,
                Util.convertStringToJSONObject(fields));
        // A null answer means the relay was unreachable or did not answer "0", and the stored key
        // is left unchanged.
        if (ret == null) {
            return SCDefine.GENERAL_ERROR;
        }

        // retKey: the AES key as hex text, RSA-encrypted with our public key, in Base64.
        byte[] key = EMMCrypto.getInstance(context).decryptWithPrivateKey(
                Base64.decode(ret.get(SCDefine.HTTP_REST_KEY_EXCHANGE_RETKEY), Base64.DEFAULT), Util.getPrivateKey(context));
        // A decryption result that is null or empty counts as a failure and leaves Util's stored
        // key and order name unchanged.
        if (key == null || key.length == 0) {
            return SCDefine.GENERAL_ERROR;
        }
        // Both values are stored only once the exchange has fully succeeded. Later mail requests
        // test only getEncryptKey before deciding whether to exchange again.
        Util.setEncryptKey(key);
        Util.setOrderKey(ret.get(SCDefine.HTTP_REST_KEY_EXCHANGE_RETORDER));
        return 0;
    }

    private int removeKey() throws IOException, JSONException {
        // With no order name there is no key to remove on the relay, so this succeeds without any
        // network call.
        if (Util.getOrderKey() == null) {
            return 0;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put(SCDefine.HTTP_REST_REMOVE_KEY_EMAIL, Util.getEmailAddress(context));
        fields.put(SCDefine.HTTP_REST_REMOVE_KEY_RETORDER, Util.getOrderKey());
        // The order name is cleared before the request goes out, so it is gone even if the removal
        // fails. Util's encrypt key is not changed here.
        Util.setOrderKey(null);

        Map<String, String> ret = request(SCDefine.HTTP_REST_REMOVE_KEY_ADDRESS, SCDefine.HTTP_REST_REMOVE_KEY_ENCRYPT_ADDRESS,
                Util.convertStringToJSONObject(fields));
        return (ret == null) ? SCDefine.GENERAL_ERROR : 0;
    }

    private int sendLog() throws IOException, JSONException {
        // The zipped log is encoded by Util.makeEncodedData. A null or empty result stops the task
        // before any request is made.
        byte[] logData = Util.makeEncodedData(SendLogApp.getZipLogFileToBytes());
        if (logData == null || logData.length == 0) {
            return SCDefine.GENERAL_ERROR;
        }
        Map<String, String> fields = new HashMap<>();
        // new String uses the platform default charset, which on Android is UTF-8.
        fields.put(SCDefine.HTTP_REST_SEND_LOG_DATA, new String(logData));
        fields.put(SCDefine.HTTP_REST_SEND_LOG_EMAIL, Util.getEmailAddress(context));
        // This is null when no key exchange has happened yet.
        fields.put(SCDefine.HTTP_REST_SEND_LOG_RETORDER, Util.getOrderKey());

        Map<String, String> ret = request(SCDefine.HTTP_REST_SEND_LOG_ADDRESS, SCDefine.HTTP_REST_SEND_LOG_ENCRYPT_ADDRESS,
                Util.convertStringToJSONObject(fields));
        return (ret == null) ? SCDefine.GENERAL_ERROR : 0;
    }

    private int sendMail() throws IOException, JSONException {
        // A null image is only possible through the batch constructor.
        if (image == null) {
            return SCDefine.GENERAL_ERROR;
        }
        // The && short-circuits, so an exchange runs only when no key is stored yet; after that,
        // every later mail reuses the stored key.
        if (Util.getEncryptKey() == null && exchangeKey() != 0) {
            return SCDefine.GENERAL_ERROR;
        }

        // The photo is re-encoded as an upright JPEG first and then AES-encoded. A null result
        // means the encoding failed, and nothing is sent.
        String attach = Util.aesEncode(compressImage(image, rotation, imageQuality));
        if (attach == null) {
            return SCDefine.GENERAL_ERROR;
        }

        Map<String, String> fields = mailFields();
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_ATTACH, attach);
        // The date is sent only in watermark-date mode; in any other mode useDate is not sent.
        if (Util.getCameraDateMode(context) == SCDefine.WATERMARKDATE_USE_MODE) {
            fields.put(SCDefine.HTTP_REST_SEND_MAIL_WATERMARK_DATE, useDate);
        }

        Map<String, String> ret = request(SCDefine.HTTP_REST_SEND_MAIL_ADDRESS, SCDefine.HTTP_REST_SEND_MAIL_ENCRYPT_ADDRESS,
                Util.convertStringToJSONObject(fields));
        return (ret == null) ? SCDefine.GENERAL_ERROR : 0;
    }

    private int sendMultiMail() throws IOException, JSONException {
        if (Util.getEncryptKey() == null && exchangeKey() != 0) {
            return SCDefine.GENERAL_ERROR;
        }

        // Builds one encoded attachment per photo from photoItems. An empty list stops the task
        // before any request is made.
        ArrayList<String> attachList = Util.makeEncodedDataList(photoItems);
        if (attachList.isEmpty()) {
            return SCDefine.GENERAL_ERROR;
        }

        Map<String, String> fields = mailFields();
        // A batch sends the date mode number itself, with the per-photo dates in a separate list.
        fields.put(SCDefine.HTTP_REST_SEND_MULTI_MAIL_WAMTERMARK_DATE, String.valueOf(Util.getCameraDateMode(context)));

        // The two arrays are added after the conversion, because the fields map can hold only
        // strings.
        JSONObject body = Util.convertStringToJSONObject(fields);
        body.put(SCDefine.HTTP_REST_SEND_MULTI_MAIL_ATTACH_LIST, new JSONArray(attachList));
        body.put(SCDefine.HTTP_REST_SEND_MULTI_MAIL_WAMTERMARK_DATE_LIST, new JSONArray(Util.makeDateList(photoItems)));

        Map<String, String> ret = request(SCDefine.HTTP_REST_SEND_MULTI_MAIL_ADDRESS, SCDefine.HTTP_REST_SEND_MULTI_MAIL_ENCRYPT_ADDRESS, body);
        return (ret == null) ? SCDefine.GENERAL_ERROR : 0;
    }

    /**
     * Fields one mail and a batch mail share. The mail goes to the user; recipients typed in the
     * title dialog go along when the INI allows them (UseRecp).
     */
    private Map<String, String> mailFields() {
        Map<String, String> fields = new HashMap<>();
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_TO, Util.getEmailAddress(context));
        // The case-insensitive match means "TRUE" also enables recipients. With any other value
        // the field is left out entirely.
        if (Util.getRecpUse(context).equalsIgnoreCase("true")) {
            fields.put(SCDefine.HTTP_REST_SEND_RECP_MAIL, recvAddress);
        }
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_DEPARTMENT, Util.getDepartment(context));
        // The CC flag goes out as the text "true" or "false".
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_DEPTCC, String.valueOf(Util.isCCInclude(context)));
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_TITLE, title);
        fields.put(SCDefine.HTTP_REST_SEND_FILE_NAME, filename);
        // The same quality value that compressImage uses for a single photo is sent along with it.
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_QUALITY, String.valueOf(imageQuality));
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_WATERMARK, Util.getWatermarkType(context));
        fields.put(SCDefine.HTTP_REST_SEND_MAIL_RETORDER, Util.getOrderKey());
        return fields;
    }

    /**
     * The photo as a JPEG of the given quality, turned upright.
     */
    private static byte[] compressImage(byte[] data, int rotation, int quality) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // ImageDecoder already applies the JPEG's orientation.
            bitmap = Util.getBitmap_ImageDecoder(data);
            // Setting rotation to zero keeps getRotatedBitmap from turning the already upright
            // bitmap a second time.
            rotation = 0;
        } else {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Bitmap rotated = SCImage.getRotatedBitmap(rotation, bitmap);
        rotated.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // The JPEG bytes are already in outputStream, so the pixels can be freed at once instead
        // of waiting for garbage collection.
        rotated.recycle();

        return outputStream.toByteArray();
    }

    /**
     * POSTs the body to the plain or the Encrypt endpoint (INI UseEmailEncrypt). Returns the
     * answer's fields, or null when the relay could not be reached or did not answer "0".
     */
    private Map<String, String> request(String address, String encryptAddress, JSONObject body) throws IOException {
        // The Encrypt endpoint is chosen only when the INI value equals "true", ignoring case.
        String command = Util.getUseEmailEncrypt(context).equalsIgnoreCase("true") ? encryptAddress : address;
        // The command path is appended to the server address as it stands, with no separator added
        // between them.
        URL url = new URL(Util.getServerAddress(context) + command);
        ILog.push(ILog.GLOBAL_TAG, "Send2Server request : " + url, Log.DEBUG);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The header has to match the body, which is the deflated JSON produced by
            // Util.compress.
            connection.setRequestProperty("Content-Encoding", "deflate");

            OutputStream out = connection.getOutputStream();
            // Closing the stream finishes the body before getResponseCode sends the request and
            // waits for the answer.
            out.write(Util.compress(body.toString()));
            out.close();

            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, gives null, which the builders
            // turn into GENERAL_ERROR.
            if (code != HttpURLConnection.HTTP_OK) {
                ILog.push(ILog.GLOBAL_TAG, "Send2Server response code : " + code, Log.WARN);
                return null;
            }

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads until read returns -1 at the end of the stream, collecting the whole answer in
            // memory.
            while ((len = in.read(buffer)) > 0) {
                answer.write(buffer, 0, len);
            }
            in.close();

            // The answer must parse as JSON with "result" equal to "0"; a missing "result" field
            // fails in the same way as any other value.
            Map<String, String> ret = Util.convertJSONObjectToArray(answer.toString("UTF-8"));
            if (ret == null || !RESULT_OK.equals(ret.get(SCDefine.HTTP_REST_RETURNVALUE_RESULT))) {
                ILog.push(ILog.GLOBAL_TAG, "Send2Server result : " + ret, Log.WARN);
                return null;
            }
            return ret;
        } finally {
            // Runs on every path. Exceptions still propagate to doInBackground, which logs them
            // and maps them to GENERAL_ERROR.
            connection.disconnect();
        }
    }
}
