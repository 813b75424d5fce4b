/*
 * Stand-in for the phone's camera device (android.hardware.Camera), on top of Robolectric's
 * ShadowCamera: the shadow opens the camera but its takePicture hands over no picture data, so this
 * one delivers a real JPEG (a plain frame of the set picture size, made with Bitmap.compress; needs
 * @GraphicsMode(NATIVE)), with the rotation the app set as its EXIF orientation. install() sets
 * up one back camera with zoom and flash, and the lengths of the app's raw sounds for Robolectric's
 * MediaPlayer (the camera's shutter sound reads them).
 * Enable with @Config(shadows = {StandInCamera.class, StandInTextureView.class}).
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

@Implements(Camera.class)
public class StandInCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /** Pictures taken by any camera since install(). */
    public static int picturesTaken;

    public static void install(Context context) throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // ShadowCamera keeps the parameters of each camera id across opens
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("picture-size-values", "640x480,1600x1200,2048x1536");
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "4");
        parameters.set("zoom-ratios", "100,150,200,300,400");
        parameters.set("zoom", "0");
        parameters.set("flash-mode-values", "off,auto,on");
        parameters.set("flash-mode", "off");
        parameters.set("jpeg-quality", "90");
        parameters.set("horizontal-view-angle", "62.2");
        parameters.set("vertical-view-angle", "48.8");
        camera.setParameters(parameters);
        camera.release();
        picturesTaken = 0;
        registerSounds(context);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        // the preview stops for the capture until startPreview is called again
        camera.stopPreview();
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPictureSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(96, 128, 160));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, parameters.getJpegQuality(), out);
        frame.recycle();
        final byte[] data = withOrientation(out.toByteArray(), parameters.get("rotation"));
        picturesTaken++;
        // a real camera answers later, on the thread that opened it
        new Handler(Looper.getMainLooper()).post(() -> {
            if (raw != null) {
                raw.onPictureTaken(null, camera);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(data, camera);
            }
        });
    }

    /**
     * The rotation the app set (Camera.Parameters.setRotation) as the JPEG's EXIF orientation, as a
     * phone's camera may hand it over: the pixels stay as the sensor sees them.
     */
    private static byte[] withOrientation(byte[] jpeg, String rotation) {
        if (rotation == null) {
            return jpeg;
        }
        int[] orientations = {ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_ROTATE_90,
                ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270};
        try {
            File file = File.createTempFile("stand-in-camera", ".jpg");
            try {
                Files.write(file.toPath(), jpeg);
                ExifInterface exif = new ExifInterface(file.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                        String.valueOf(orientations[Integer.parseInt(rotation) / 90 % 4]));
                exif.saveAttributes();
                return Files.readAllBytes(file.toPath());
            } finally {
                file.delete();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MediaPlayer.create(context, R.raw.x) plays only sources Robolectric knows the length of. */
    private static void registerSounds(Context context) throws Exception {
        Class<?> raw = Class.forName(context.getPackageName() + ".R$raw");
        for (Field field : raw.getFields()) {
            int id = field.getInt(null);
            int duration;
            try (InputStream in = context.getResources().openRawResource(id)) {
                duration = wavDuration(in);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
    }

    private static int wavDuration(InputStream in) throws IOException {
        byte[] wav = in.readAllBytes();
        int byteRate = readIntLittleEndian(wav, 28);
        for (int pos = 12; pos + 8 <= wav.length; pos += 8 + readIntLittleEndian(wav, pos + 4)) {
            if (wav[pos] == 'd' && wav[pos + 1] == 'a' && wav[pos + 2] == 't' && wav[pos + 3] == 'a') {
                return (int) (readIntLittleEndian(wav, pos + 4) * 1000L / byteRate);
            }
        }
        throw new IOException("no data chunk");
    }

    private static int readIntLittleEndian(byte[] b, int pos) {
        return (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8 | (b[pos + 2] & 0xff) << 16 | (b[pos + 3] & 0xff) << 24;
    }
}
