/*
 * Gathers the layout view ids into one class of plain int constants, so screens and tests such as
 * SettingsActivityTest can look views up through ViewIds rather than through R directly. Each
 * value is read from R.id when the class initialises, so it always matches the id the build
 * generated. The settings ids come in pairs, a _layout row and its _checkbox, and several Ad ids
 * come with and without the ED ending.
 */
package com.fenranor.voice.english;

import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R;

/**
 * View ids the screens look up, each equal to the R.id of the same name.
 */
public final class ViewIds {
    /**
     * Ids with and without the ED ending are separate views, and findViewById returns null for an
     * id the current layout lacks, so a screen must use the one its own layout holds.
     */
    public static final int adMedia = R.id.adMedia;
    public static final int adMediaView = R.id.adMediaView;
    public static final int autocompletion_checkbox = R.id.autocompletion_checkbox;
    public static final int autocompletion_layout = R.id.autocompletion_layout;
    public static final int avi = R.id.avi;
    public static final int back_btn = R.id.back_btn;
    public static final int back_to_app = R.id.back_to_app;
    public static final int btnAccept = R.id.btnAccept;
    public static final int btnAdCallToAction = R.id.btnAdCallToAction;
    public static final int btnAdCallToActionED = R.id.btnAdCallToActionED;
    public static final int btnEnableKeyboard = R.id.btnEnableKeyboard;
    public static final int btnSettings = R.id.btnSettings;
    public static final int btnThemes = R.id.btnThemes;
    public static final int enableButton = R.id.enableButton;
    public static final int exitAdMediaView = R.id.exitAdMediaView;
    public static final int exitNativeAdView = R.id.exitNativeAdView;
    public static final int exit_layout = R.id.exit_layout;
    public static final int feedback = R.id.feedback;
    public static final int ivAdIcon = R.id.ivAdIcon;
    public static final int ivAdIconED = R.id.ivAdIconED;
    public static final int ivThumb = R.id.ivThumb;
    public static final int ivTick = R.id.ivTick;
    /**
     * Tests click the _layout row and the _checkbox of one setting alike, so both must reach the
     * same preference.
     */
    public static final int key_preview_checkbox = R.id.key_preview_checkbox;
    public static final int key_preview_layout = R.id.key_preview_layout;
    public static final int mainScrollView = R.id.mainScrollView;
    public static final int mediaView = R.id.mediaView;
    public static final int more_apps = R.id.more_apps;
    public static final int more_options = R.id.more_options;
    public static final int nativeAdCard = R.id.nativeAdCard;
    public static final int nativeAdview = R.id.nativeAdview;
    public static final int nativeAdvieww = R.id.nativeAdvieww;
    public static final int prediction_checkbox = R.id.prediction_checkbox;
    public static final int prediction_layout = R.id.prediction_layout;
    public static final int progresBar = R.id.progresBar;
    public static final int rate_us = R.id.rate_us;
    public static final int rootLayout = R.id.rootLayout;
    public static final int rootTheme = R.id.rootTheme;
    public static final int rvThemes = R.id.rvThemes;
    public static final int sound_checkbox = R.id.sound_checkbox;
    public static final int sound_layout = R.id.sound_layout;
    public static final int step1 = R.id.step1;
    public static final int step2 = R.id.step2;
    public static final int toolbar = R.id.toolbar;
    public static final int tvAdBody = R.id.tvAdBody;
    public static final int tvAdBodyED = R.id.tvAdBodyED;
    public static final int tvAdTitle = R.id.tvAdTitle;
    public static final int tvAdTitleED = R.id.tvAdTitleED;
    public static final int tvTermsAndConditions = R.id.tvTermsAndConditions;
    public static final int vibrate_checkbox = R.id.vibrate_checkbox;
    /**
     * Each constant reads R.id directly, so removing an id from the layouts stops this class
     * compiling until its line here goes too.
     */
    public static final int vibrate_layout = R.id.vibrate_layout;
}
