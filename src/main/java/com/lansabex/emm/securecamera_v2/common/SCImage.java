package com.lansabex.emm.securecamera_v2.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * This class is used to Save the image to file
 */
public class SCImage extends Thread{
    /**
     * The CameraActivity to callback.
     */
    public final MainActivity activity;

    /**
     * Anti-aliased paint.
     */
    public final Paint paint = new Paint();
    /**
     * A queue of save requests to avoid overloading CPU and memory when firing many takePicture()
     * events.
     */
    public final BlockingQueue<SaveRequest> queue = new ArrayBlockingQueue<SaveRequest>(1);
    /**
     * Number of requests in the queue, plus one if a request is in progress.
     * Read/write of this field should synchronized on the SCImage instance.
     */
    public int pendingCount = 0;

    /**
     * Puts a request in the queue for asynchronous processing.
     */
    public final void enqueue(SaveRequest imageRequest) {
        // Loops until the put succeeds; an interrupt is logged and the put is tried again, so the
        // caller never returns without queuing.
        boolean retry = true;
        while (retry) {
            try {
                // The count goes up before the put so waitUntilDone cannot see zero while this
                // request is on its way into the queue.
                synchronized (SCImage.this) {
                    pendingCount++;
                }
                // The queue holds one request, so put blocks until the saver thread has taken the
                // previous one.
                queue.put(imageRequest);
                retry = false;
            } catch (InterruptedException ex) {
                synchronized (SCImage.this) {
                    pendingCount--;
                }
                ILog.push(ILog.GLOBAL_TAG, ex.toString(), Log.WARN);
            }
        }
    }

    /**
     * Save image data.
     *
     * @param queued   true to queue the request for the saver thread, false to save it right away.
     * @param jpeg   JPEG image data
     * @param dataOrientation cached camera orientation value.
     * @return true if saving succeed
     */
    public final boolean saveImage(boolean queued, byte[] jpeg, int dataOrientation) {
        ILog.push(ILog.GLOBAL_TAG, "saveImage : " + queued, Log.DEBUG);
        SaveRequest imageRequest = new SaveRequest(SaveRequest.ImageFormat.JPEG, jpeg, dataOrientation);

        // Queuing returns at once; the direct path first drains queued work so saves keep their
        // order, then saves on the caller's thread.
        if (queued) {
            enqueue(imageRequest);
            return true;

        } else {
            waitUntilDone();
            return saveImageNow(imageRequest);
        }
    }

    /**
     * Only JPEG exists, so null data or any other format throws.
     */
    public final boolean saveImageNow(final SaveRequest imagerequest) {
        ILog.push(ILog.GLOBAL_TAG, "saveImageNow", Log.DEBUG);
        boolean ret = false;
        switch (imagerequest.format) {
            case JPEG: {
                if (imagerequest.data == null) {
                    // Should not happen
                    throw new RuntimeException();
                }
                ILog.push(ILog.GLOBAL_TAG, "request.jpeg_images", Log.DEBUG);
                ret = saveSingleImageNow(imagerequest, imagerequest.data);
                break;
            }
            default: {
                // Should not happen
                throw new RuntimeException();
            }
        }
        return ret;

    }

    /**
     * Calls back twice, first with the flag true and null data, then with the flag false and the
     * bytes; always returns false.
     */
    public final boolean saveSingleImageNow(final SaveRequest request, final byte[] jpeg) {
        ILog.push(ILog.GLOBAL_TAG, "saveSingleImageNow", Log.DEBUG);
        if (request.format != SaveRequest.ImageFormat.JPEG){
            throw new RuntimeException();
        }
        if (jpeg == null){
            throw new RuntimeException();
        }
        activity.savingImage(true, null, request.rotation);

        ILog.push(ILog.GLOBAL_TAG, "Image Saver : " + jpeg.length, Log.DEBUG);
        activity.savingImage(false, jpeg, request.rotation);
        return false;
    }

    /**
     * Generate a bitmap from a byte array
     *
     * @param imageByte     byte array of image data
     */
    public static Bitmap generateBitmap(byte[] imageByte, int rotation) {
        return null;
    }

    /**
     * Get Rotated Bitmap from Original Bitmap with rotation value
     *
     * @param rotation     rotation value (0 or 360 : no rotation)
     * @param bitmap       original Bitmap
     */
    public static Bitmap getRotatedBitmap(int rotation, Bitmap bitmap) {

        // 0 and 360 are the same orientation, so the input bitmap itself is returned.
        if (rotation == 0 || rotation == 360) {
            return bitmap;
        } else {
            Matrix mMatrix = new Matrix();
            // Values other than 90, 180 and 270 leave the matrix at identity and give an unrotated
            // copy.
            if (rotation == 180) {
                mMatrix.setRotate(rotation);
            } else if (rotation == 90 || rotation == 270) {
                mMatrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            }

            // create a bitmap from matrix and bitmap above
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mMatrix, true);

        }

        return bitmap;
    }

    /**
     * Rotate bitmap with certain rotation value
     *
     * @param bitmap Original Bitmap object
     * @param rotation  rotation value
     * @return Bitmap
     */
    public static Bitmap rotate(Bitmap bitmap, int rotation) {
        // Returns null when rotation is 0 or the bitmap is null; callers must not expect the input
        // back.
        if (rotation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, (float) bitmap.getWidth() / 2,
                    (float) bitmap.getHeight() / 2);

            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

            // The source is recycled once a new bitmap exists, so the caller must not use it
            // afterwards.
            if (!bitmap.equals(rotated)) {
                bitmap.recycle();
            }
            return rotated;
        }

        return null;
    }

    /**
     * Save the byte array to bitmap object
     *
     * @param context   An application context
     * @param imageByte byte array of image data
     */
    public static File saveBitmap(Context context, byte[] imageByte, int rotation) {
        // The name is the current time to the second plus .jpg; HH is the 24-hour field.
        String filename = Util.getNow("yyyy-MM-dd-HH-mm-ss") + ".jpg";
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(directory, filename);

        Bitmap bm = null;
        Bitmap rotateBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, e.g. 1600 x 1200 takes 3.84 MB instead of
        // 7.68 MB; it applies only to the BitmapFactory path.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // On P and later the rotation is cleared, so the rotate step below is skipped on that
        // path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            bm = Util.getBitmap_ImageDecoder(imageByte);
            rotation = 0;
        } else {
            bm = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length, options);
        }

        // adjust bitmap rotation
        if (rotation != 0) {
            rotateBitmap = SCImage.rotate(bm, rotation);
        } else {
            rotateBitmap = bm;
        }

        // Write errors are only logged; the File is returned whether or not it was written.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality 70 on the 0 to 100 scale.
            rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            ILog.push(ILog.GLOBAL_TAG, "Dir Name : " + directory, Log.DEBUG);
            ILog.push(ILog.GLOBAL_TAG, "File Name : " + filename, Log.DEBUG);
            ILog.push(ILog.GLOBAL_TAG, "File Size : " + file.length(), Log.DEBUG);
            ILog.push(ILog.GLOBAL_TAG, "File save completed", Log.DEBUG);

        } catch (Exception e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
                }
            }
        }

        return file;
    }

    /* This class is used to ImageSaver using Thread */
    public SCImage(MainActivity activity) {
        this.activity = activity;

        // Init paint
        paint.setAntiAlias(true);
    }

    @Override
    public void run() {
        // Nothing sets this false, so the loop runs for the life of the thread; an interrupt is
        // logged and the next take follows.
        boolean isRunning = true;
        SaveRequest imageRequest;

        while (isRunning) {
            try {
                imageRequest = queue.take();
                if (imageRequest.format == SaveRequest.ImageFormat.JPEG){
                    saveImageNow(imageRequest);
                }
                // The count drops only after the save finishes, so waitUntilDone returns after the
                // work is done, not merely dequeued.
                synchronized (SCImage.this) {
                    pendingCount--;
                    SCImage.this.notifyAll();
                }

            } catch (InterruptedException ex) {
                ILog.push(ILog.GLOBAL_TAG, ex.toString(), Log.WARN);

            }
        }
    }

    /**
     * Saves JPEG image data.
     *
     * @param queued true to queue the request for the saver thread, false to save it right away.
     * @param jpeg Image data.
     * @param dataOrientation Cached camera orientation value.
     * @return true if saving succeed
     */
    public boolean saveImageJpeg(boolean queued, byte[] jpeg, int dataOrientation) {
        return saveImage(queued, jpeg, dataOrientation);
    }

    /** Await completion of all pending save requests. */
    public void waitUntilDone() {
        // Blocks while any request is queued or being saved; an interrupt is logged and the wait
        // resumes.
        synchronized (SCImage.this) {
            while (pendingCount > 0) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    ILog.push(ILog.GLOBAL_TAG, ex.toString(), Log.WARN);
                }
            }
        }
    }

    public void onDestroy() {}

    /* ImageSaver parameter data object for Image save call */
    public static class SaveRequest {

        public enum ImageFormat {
            JPEG;

            /**
             * Builds a new array on every call.
             */
            public static ImageFormat[] allFormats() {
                return new ImageFormat[] {JPEG};
            }
        }

        /**
         * Image byte data
         */
        public byte[] data;
        public ImageFormat format;
        public int rotation;

        /**
         * Creates a save request
         *
         * @param format        image format
         * @param imageBytes    image byte array
         * @param rotation      rotation value
         */
        public SaveRequest(ImageFormat format, byte[] imageBytes, int rotation) {
            this.format = format;
            this.data = imageBytes;
            this.rotation = rotation;
        }
    }

}
