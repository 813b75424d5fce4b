/*
 * Holds one captured image for transfer: raw bytes, a rotation value, a thumbnail Bitmap and an
 * optional date string, all in public mutable fields.
 */
package com.lansabex.emm.securecamera_v2.transfer;

import android.graphics.Bitmap;

public class ImageItem {
    public byte[] data;
    public int rotation;
    public Bitmap thumbnail;
    public String date;


    /**
     * Leaves date null, so getDatedata returns null for items built this way.
     */
    public ImageItem(byte[] data, int rotation, Bitmap thumbnail) {
        this.data = data;
        this.rotation = rotation;
        this.thumbnail = thumbnail;
    }

    public ImageItem(byte[] data, int rotation, Bitmap thumbnail, String date) {
        this.data = data;
        this.rotation = rotation;
        this.thumbnail = thumbnail;
        this.date = date;
    }

    public byte[] getData() {
        return this.data;
    }

    public String getDatedata(){ return this.date;}

    public int getRotation() {
        return this.rotation;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

}
