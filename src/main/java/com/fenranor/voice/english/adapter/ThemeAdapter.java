/*
 * Feeds a RecyclerView with a flat list of binders that mixes theme rows and native ad slots.
 * updateItems rebuilds that list and puts empty ad slots between the themes. getItemViewType and
 * onCreateViewHolder both go by the binder's ViewType ordinal, so each binder gets the holder
 * class it casts to. Loaded ads are kept in nativeAds, keyed by adapter position: the ad holder's
 * callbacks fill and clear that map, and onBindViewHolder copies the entry into the ad slot just
 * before binding. Nothing is shown until updateItems has been called.
 */
package com.fenranor.voice.english.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.fenranor.voice.english.Modelss.ThemeModels;
import com.fenranor.voice.english.holders.NativeAdViewHolder;
import com.fenranor.voice.english.holders.ThemeViewHolder;
import com.fenranor.voice.english.adapter2.ItemBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Rebuilt by updateItems. Positions here are adapter positions, which count ad slots as well as
    * themes.
    */
   private ArrayList<ItemBinder> items;
   private String nativeAdId;
   /**
    * Keyed by adapter position, not theme index. updateItems leaves this map as it is, so each
    * entry stays tied to the position its ad was loaded for.
    */
   private HashMap<Integer, NativeAd> nativeAds;
   private Function1<? super ThemeModels, Unit> onThemeClick;

   public ThemeAdapter(String nativeAdId, Function1<? super ThemeModels, Unit> onThemeClick) {
      this.nativeAdId = nativeAdId;
      this.onThemeClick = onThemeClick;
      this.items = new ArrayList<>();
      this.nativeAds = new HashMap<>();
   }

   @Override
   public int getItemCount() {
      ArrayList<ItemBinder> list = this.items;
      int count;
      // A null list counts as empty.
      if(list == null) {
         count = 0;
      } else {
         count = list.size();
      }

      return count;
   }

   @Override
   public int getItemViewType(int position) {
      // Any value other than REAL_ITEM is treated as NATIVE_AD.
      int itemType = this.items.get(position).getViewType();
      ThemeAdapter.ViewType realItem = ThemeAdapter.ViewType.REAL_ITEM;
      int viewType;
      if(itemType == realItem.ordinal()) {
         viewType = realItem.ordinal();
      } else {
         viewType = ThemeAdapter.ViewType.NATIVE_AD.ordinal();
      }

      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemBinder binder = this.items.get(position);
      if(binder instanceof ThemeAdapter.NativeAdItem) {
         NativeAdItem adItem = (ThemeAdapter.NativeAdItem)binder;
         // Yields null when no ad has been reported for this position yet, and that null replaces
         // whatever the slot held before.
         adItem.setNativeAd(this.nativeAds.get(position));
      }

      // Each binder casts holder to its own holder type. The cast matches because the view type
      // used to create the holder came from this same binder.
      binder.bindViewHolder(holder, position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      if(viewType == ThemeAdapter.ViewType.REAL_ITEM.ordinal()) {
         // attachToRoot is false because RecyclerView attaches the view itself.
         View themeView = LayoutInflater.from(parent.getContext()).inflate(com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R.layout.item_theme, parent, false);
         holder = new ThemeViewHolder(themeView, this.onThemeClick);
      } else {
         View adItemView = LayoutInflater.from(parent.getContext()).inflate(com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R.layout.item_theme_admob_native_ad, parent, false);
         // The ad holder reports loaded ads back by position, which fills nativeAds for later
         // rebinds, and reports clicks, which drop the entry so the next bind loads a new ad.
         holder = new NativeAdViewHolder(adItemView, this.nativeAdId, new Function2<NativeAd, Integer, Unit>() {
            // Remembers the ad loaded for this position so it can be rebound later.
            @Override
            public Unit invoke(NativeAd nativeAd, Integer adPosition) {
               ThemeAdapter.this.getNativeAds().put(adPosition, nativeAd);
               return Unit.INSTANCE;
            }
         }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer adPosition) {
               ThemeAdapter.this.getNativeAds().remove(adPosition);
               return Unit.INSTANCE;
            }
         });
      }

      return holder;
   }

   /**
    * Returns the live map, which the ad holder callbacks write through.
    */
   public final HashMap<Integer, NativeAd> getNativeAds() {
      return this.nativeAds;
   }

   /**
    * Clears items and rebuilds it from themes; a null list leaves the adapter empty. For example,
    * with showAds true and eight themes, indexes 2 and 6 each get an ad slot in front, giving T0
    * T1 Ad T2 T3 T4 T5 Ad T6 T7, ten items in all. With showAds false the list matches themes one
    * to one.
    */
   public final void updateItems(boolean showAds, ArrayList<ThemeModels> themes) {
      this.items.clear();
      if(themes != null) {
         Iterator<ThemeModels> iterator = themes.iterator();

         int index;
         for(index = 0; iterator.hasNext(); ++index) {
            ThemeModels theme = iterator.next();

            if(showAds) {
               // An ad slot goes before the theme at index 2 and before every fourth theme from index 6 on.
               if(index == 2) {
                  this.items.add(new ThemeAdapter.NativeAdItem(null));
               } else if(index > 4) {
                  boolean isAdSlot;
                  if((index - 2) % 4 == 0) {
                     isAdSlot = true;
                  } else {
                     isAdSlot = false;
                  }

                  if(isAdSlot) {
                     this.items.add(new ThemeAdapter.NativeAdItem(null));
                  }
               }
            }

            this.items.add(new ThemeAdapter.ThemeItem(theme));
         }
      }

      // Rebinds every row, which also reapplies the ads cached in nativeAds by position.
      this.notifyDataSetChanged();
   }

   /**
    * The ordinals serve as the integer view types, NATIVE_AD 0 and REAL_ITEM 1. Reordering the
    * constants changes the values that every method here compares.
    */
   public static enum ViewType {
      NATIVE_AD,
      REAL_ITEM;
   }

   /**
    * Starts with no ad. Before each bind, onBindViewHolder sets the cached ad for that position,
    * if there is one.
    */
   private static final class NativeAdItem extends ItemBinder {
      private NativeAd nativeAd;

      public NativeAdItem(NativeAd nativeAd) {
         this.nativeAd = nativeAd;
      }

      @Override
      public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
         ((NativeAdViewHolder)holder).bind(this.nativeAd, position);
      }

      @Override
      public int getViewType() {
         return ThemeAdapter.ViewType.NATIVE_AD.ordinal();
      }

      public final void setNativeAd(NativeAd nativeAd) {
         this.nativeAd = nativeAd;
      }
   }

   private static final class ThemeItem extends ItemBinder {
      private ThemeModels themeModels;

      public ThemeItem(ThemeModels themeModels) {
         this.themeModels = themeModels;
      }

      @Override
      public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
         ((ThemeViewHolder)holder).bind(this.themeModels, position);
      }

      @Override
      public int getViewType() {
         return ThemeAdapter.ViewType.REAL_ITEM.ordinal();
      }
   }
}
