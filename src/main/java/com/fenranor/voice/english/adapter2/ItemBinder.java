package com.fenranor.voice.english.adapter2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses report their row's view type (a ThemeAdapter.ViewType ordinal) and bind themselves
 * into a holder.
 */
public abstract class ItemBinder {
   public abstract int getViewType();

   public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int index);
}
