/*
 * Keeps a process-wide list of ImageItem entries for transfer, capped at
 * SCDefine.TRANSFER_IMAGE_MAX_CNT, through static methods and static state. getInstance must run
 * first, since it is the only method here that creates the list; addImage, removeAt, clearAll and
 * getImageItemsSize all dereference imageItems and throw NullPointerException before then. Each
 * added item gets a thumbnail decoded at one eighth of the image's width and height, and removing
 * an item recycles that thumbnail.
 */
package com.lansabex.emm.securecamera_v2.transfer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;

import com.lansabex.emm.securecamera_v2.common.SCImage;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;

import java.util.ArrayList;

public class SCTransferManager {
    /**
     * Raw list of ImageItem entries, shared by every static method here.
     */
    public static ArrayList imageItems;
    public static SCTransferManager instance;

    /**
     * Drops the image silently once the list holds TRANSFER_IMAGE_MAX_CNT items; the thumbnail is
     * decoded only when there is room, so a full list costs no decode.
     */
    public static void addImage(byte[] data, int rotation) {
        if (imageItems.size() < SCDefine.TRANSFER_IMAGE_MAX_CNT) {
            ImageItem imageItem = new ImageItem(data, rotation, decodeThumbnail(data, rotation));
            imageItems.add(imageItem);
        }
    }

    /**
     * Same as the overload above but also stores the date string on the item.
     */
    public static void addImage(byte[] data, int rotation,String date) {
        if (imageItems.size() < SCDefine.TRANSFER_IMAGE_MAX_CNT) {
            ImageItem imageItem = new ImageItem(data, rotation, decodeThumbnail(data, rotation),date);
            imageItems.add(imageItem);
        }
    }

    public static Bitmap decodeThumbnail(byte[] data, int imageRotation) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four; these options apply only to the
        // BitmapFactory branch below.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            bmp = Util.getBitmap_ImageDecoder(data);
            // On this path the rotation is reset to 0, so the imageRotation argument is ignored
            // and SCImage.rotate is not called.
            imageRotation = 0;
        } else {
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        }

        // Integer division by 8 on each side: a 4000x3000 decode gives a 500x375 thumbnail. The
        // full-size bmp is recycled right after, so it must not be touched past this point.
        Bitmap resized = ThumbnailUtils.extractThumbnail(bmp, bmp.getWidth() / 8, bmp.getHeight() / 8);
        bmp.recycle();
        if (imageRotation != 0) {
            resized = SCImage.rotate(resized, imageRotation);
        }
        return resized;
    }

    /**
     * Removes from the last index down, so each index stays valid and no later elements shift;
     * every thumbnail is recycled on the way.
     */
    public static void clearAll() {
        int size = getImageItemsSize();
        for (int i = size - 1; i >= 0; i--) {
            removeAt(i);
        }
    }

    public static int getImageItemsSize() {
        return imageItems.size();
    }

    /**
     * Lazy creation; the list is made together with the instance, so later calls keep the existing
     * list and its items.
     */
    public static SCTransferManager getInstance() {
        if (instance == null) {
            instance = new SCTransferManager();
            imageItems = new ArrayList();
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller change the shared
     * state.
     */
    public static ArrayList<ImageItem> getmImageItems() {
        return imageItems;
    }

    /**
     * A null thumbnail is skipped, but item itself must not be null.
     */
    public static void recycleThumbnail(ImageItem item) {
        Bitmap thumbnail = item.getThumbnail();
        if (thumbnail != null) {
            thumbnail.recycle();
        }
    }

    /**
     * An out-of-range pos makes ArrayList.remove throw IndexOutOfBoundsException; the removed
     * item's thumbnail is recycled, so it can no longer be drawn.
     */
    public static void removeAt(int pos) {
        ImageItem item = (ImageItem) imageItems.remove(pos);
        recycleThumbnail(item);
    }
}
