package com.lansabex.emm.securecamera_v2.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.RelayHandlers;
import server.ServerStandIn;

/**
 * Rule: the app's settings pointing at the relay of the server stand-in, for the sending tests;
 * afterwards the static state the sends leave behind is reset.
 */
public class RelayFixture extends ExternalResource {
    public static final String UNREACHABLE = "https://127.0.0.1:1/";
    public RelayHandlers relay;
    public String address;

    @Override
    protected void before() {
        Context context = RuntimeEnvironment.getApplication();
        ServerStandIn.start();
        relay = ServerStandIn.relay;
        // The relay numbers what it keeps from 1 each time the server starts: begin empty.
        for (File kept : relay.folder.listFiles()) {
            for (File file : kept.listFiles()) {
                file.delete();
            }
            kept.delete();
        }
        address = "https://127.0.0.1:" + ServerStandIn.getPort() + "/";

        Util.setServerAddress(context, address);
        Util.setPrefEmailAddress(context, "user@company.example");
        Util.setDomain(context, "company.example");
        Util.setUseEmailEncrypt(context, "true");
        Util.setRecpUse(context, "true");
        Util.setDepartment(context, "Sales");
        after();
    }

    @Override
    protected void after() {
        Util.setEncryptKey(null);
        Util.setOrderKey(null);
        SCTransferManager.getInstance();
        SCTransferManager.clearAll();
    }

    /** A small photo as the camera hands it over. */
    public static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static byte[] jpeg() {
        return jpeg(Color.GREEN);
    }

    /** Runs the main looper until the condition holds (the sends run on AsyncTask threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The mails and logs the relay kept since this fixture began. */
    public List<File> kept() {
        return Arrays.asList(relay.folder.listFiles());
    }

    /** The one mail or log kept since this fixture began. */
    public File saved() {
        List<File> kept = kept();
        assertEquals(1, kept.size());
        return kept.get(0);
    }

    public static JSONObject json(File file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    public JSONObject mail() throws Exception {
        return json(new File(saved(), "mail.json"));
    }

    public static boolean isJpeg(File file) throws Exception {
        byte[] data = Files.readAllBytes(file.toPath());
        return data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
    }
}
