package com.fenranor.voice.english.adapter2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses report how many items they hold and bind each one into a holder by index.
 */
public abstract class ItemBinder {
   public abstract int getItemCount();

   public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int index);
}
