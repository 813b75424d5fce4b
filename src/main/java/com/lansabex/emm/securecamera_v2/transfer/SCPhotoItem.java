/*
 * Groups the three views of one photo cell, its layout, button and check image, with a selected
 * flag that starts false.
 */
package com.lansabex.emm.securecamera_v2.transfer;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SCPhotoItem {

    public ImageButton photoBtn;
    public ImageView photoCheckImg;
    public RelativeLayout photoLayout;
    public boolean selected = false;

    public SCPhotoItem(RelativeLayout relativeLayout, ImageButton imageButton, ImageView imageView) {
        this.photoLayout = relativeLayout;
        this.photoBtn = imageButton;
        this.photoCheckImg = imageView;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public ImageButton getPhotoBtn() {
        return this.photoBtn;
    }

    public ImageView getPhotoCheckImg() {
        return this.photoCheckImg;
    }

    public RelativeLayout getPhotoLayout() {
        return this.photoLayout;
    }

    /**
     * Only stores the flag; nothing here shows or hides photoCheckImg to match it, so the caller
     * must update the views.
     */
    public void setSelected(boolean flag) {
        this.selected = flag;
    }

}
