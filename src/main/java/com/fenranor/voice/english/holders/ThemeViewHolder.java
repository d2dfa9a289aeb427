package com.fenranor.voice.english.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranor.voice.english.Datas.AppConstantsKt;
import com.fenranor.voice.english.Modelss.ThemeModels;
import com.fenranor.voice.english.ViewIds;
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

import g.t;
import g.z.c.l;
import g.z.d.i_2;

public final class ThemeViewHolder extends RecyclerView.d0 {
   private View rootView;
   private l<? super ThemeModels, t> onClick;

   public ThemeViewHolder(View view, l<? super ThemeModels, t> onClick) {
      super(view);
      i_2.e(view, "view");
      i_2.e(onClick, "onClick");
      this.rootView = view;
      this.onClick = onClick;
   }

   public final View getRootView() {
      return this.rootView;
   }

   /**
    * A null theme leaves the row untouched, keeping the image, tick and click listener from any
    * earlier bind.
    */
   public final void bind(final ThemeModels theme, int position) {
      if (theme != null) {
         com.squareup.picasso.t.g().i(theme.getimage_resouce()).d((ImageView)this.rootView.findViewById(ViewIds.ivThumb));
         this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ImageView tickView = (ImageView)ThemeViewHolder.this.getRootView().findViewById(ViewIds.ivTick);
               // This row is ticked at once on click. Other rows update their ticks only when they
               // are bound again.
               tickView.setImageResource(R.drawable.ic_tick);
               ThemeViewHolder.this.getOnClick().Q(theme);
            }
         });
         // Tick the theme that is currently selected
         int theme_ = d.c.a.e.b_2.d(this.rootView.getContext()).e(AppConstantsKt.getThemeKey());
         // The id stored under the theme key decides the tick. Every other row gets the
         // transparent drawable, so a reused row loses an old tick.
         if (theme_ == theme.getThemeId()) {
            ((ImageView)this.rootView.findViewById(ViewIds.ivTick)).setImageResource(R.drawable.ic_tick);
         }else {
            ((ImageView)this.rootView.findViewById(ViewIds.ivTick)).setImageResource(android.R.drawable.screen_background_light_transparent);
         }
      }

   }

   public final l<ThemeModels, t> getOnClick() {
      return (l<ThemeModels, t>)this.onClick;
   }
}
