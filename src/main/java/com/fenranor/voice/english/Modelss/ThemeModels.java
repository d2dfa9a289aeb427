/*
 * A plain data holder for one theme entry: a preview bitmap, a name, paths, a size, an id, an
 * image resource and a selected flag, plus fields for an app's name, icon and size. It does no
 * work of its own; callers fill it through setters and read it back through getters, and anything
 * never set keeps the Java default of null, zero or false.
 */
package com.fenranor.voice.english.Modelss;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

/**
 * Model class for themes.
 */
@Keep
public class ThemeModels {

    private Bitmap imageView;
    private String name;
    /**
     * str_path and str_thumb have a getter and setter; get_path has neither, so only code in this
     * package can reach it.
     */
    String str_path;
    String get_path;
    private String app_path;
    String str_thumb;
    /**
     * Zero until setSize is called.
     */
    long size;

    private int themeId;
    String sending_recieving_app_name;
    Drawable sending_recieving_app_drawable;
    /**
     * Has no accessor, so only code in this package can read or write it.
     */
    String sending_recieving_app_size;
    /**
     * False by default; setBoolean_selected is the only way to change it from outside the package.
     */
    boolean boolean_selected;
    /**
     * Zero until setimage_resouce is called.
     */
    int image_resouce;

    public Bitmap getImageView() {
        return this.imageView;
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public String getStr_path() {
        return this.str_path;
    }

    public String getStr_thumb() {
        return this.str_thumb;
    }

    public int getThemeId() {
        return this.themeId;
    }

    public String getapp_path() {
        return this.app_path;
    }
    public int getimage_resouce() {
        return this. image_resouce;
    }

    public String getsending_recieving_app_name() {
        return this.sending_recieving_app_name;
    }

    public Drawable getsending_recieving_app_drawable() {
        return this.sending_recieving_app_drawable;
    }

    public boolean isBoolean_selected() {
        return this.boolean_selected;
    }
    public void setapp_path(String app_path) {
        this.app_path = app_path;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }

    public void setImageView(Bitmap imageView) {
        this.imageView = imageView;
    }

    public void setName(String mName) {
        this. name = mName;
    }

    public void setsending_recieving_app_name(String sending_recieving_app_name) {
        this.sending_recieving_app_name = sending_recieving_app_name;
    }
    public void setsending_recieving_app_drawable(Drawable sending_recieving_app_drawable) {
        this. sending_recieving_app_drawable = sending_recieving_app_drawable;
    }
    public void setimage_resouce(int image_resouce) {
        this.image_resouce = image_resouce;
    }
    public void setSize(long size) {
        this.size = size;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }


}
