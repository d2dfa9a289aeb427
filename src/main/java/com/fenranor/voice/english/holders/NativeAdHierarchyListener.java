/*
 * Sets each ImageView added as a direct child of the watched view group to CENTER_CROP and ignores
 * removals; NativeAdViewHolder attaches it to the ad's media view.
 */
package com.fenranor.voice.english.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class NativeAdHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    NativeAdHierarchyListener() {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView)child).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
