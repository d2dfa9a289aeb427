/*
 * Binds one theme row. It loads the theme's image into ivThumb with Picasso and shows a tick on
 * ivTick when the theme id equals the id stored under the theme key in PrefsHelper; otherwise it
 * shows a transparent image. A click ticks this row at once and passes the theme to onClick; ticks
 * on other rows are not cleared here.
 */
package com.fenranor.voice.english.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.Modelss.ThemeModels;
import com.fenranor.voice.english.ViewIds;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
   private View rootView;
   private Function1<? super ThemeModels, Unit> onClick;

   public ThemeViewHolder(View view, Function1<? super ThemeModels, Unit> onClick) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.rootView = view;
      this.onClick = onClick;
   }

   public final View getRootView() {
      return this.rootView;
   }

   /**
    * A null theme leaves the row as it was, including the previous image, tick and click listener.
    * position is not read.
    */
   public final void bind(final ThemeModels theme, int position) {
      if (theme != null) {
         com.squareup.picasso.Picasso.get().load(theme.getimage_resouce()).into((ImageView)this.rootView.findViewById(ViewIds.ivThumb));
         this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ImageView tickView = ThemeViewHolder.this.getRootView().findViewById(ViewIds.ivTick);
               tickView.setImageResource(R.drawable.ic_tick);
               ThemeViewHolder.this.getOnClick().invoke(theme);
            }
         });
         // Tick the theme that is currently selected
         int selectedThemeId = common.prefs.core.store.PrefsHelper.getInstance(this.rootView.getContext()).getInt(AppConstantsKt.getThemeKey());
         // Both branches set the image, so a recycled holder drops the tick of the theme it showed
         // before.
         if (selectedThemeId == theme.getThemeId()) {
            ((ImageView)this.rootView.findViewById(ViewIds.ivTick)).setImageResource(R.drawable.ic_tick);
         }else {
            ((ImageView)this.rootView.findViewById(ViewIds.ivTick)).setImageResource(android.R.drawable.screen_background_light_transparent);
         }
      }

   }

   public final Function1<ThemeModels, Unit> getOnClick() {
      return (Function1<ThemeModels, Unit>)this.onClick;
   }
}
