package com.fenranor.voice.english.viewss.activities_u;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

// Crops images added to the native ad's media view so they fill it.
public final class ImageScaleListener implements ViewGroup.OnHierarchyChangeListener {
   ImageScaleListener() {
   }

   @Override
   public void onChildViewAdded(View parent, View child) {
      if(child instanceof ImageView) {
         ((ImageView)child).setScaleType(ImageView.ScaleType.CENTER_CROP);
      }

   }

   @Override
   public void onChildViewRemoved(View parent, View child) {
   }
}
