/*
 * Sets every ImageView added as a direct child of the watched ViewGroup to CENTER_CROP scaling, so
 * the image fills the view and the overflow is cropped; removals are ignored.
 */
package com.fenranor.keyboard.arabickeypad.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageCenterCropListener implements ViewGroup.OnHierarchyChangeListener {
    ImageCenterCropListener() {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
