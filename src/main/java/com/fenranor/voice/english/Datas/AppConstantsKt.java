/*
 * Holds fixed string keys and addresses (terms agreement, theme, settings change, support email,
 * developer page) and exposes each through a static getter, so callers never touch the fields.
 */
package com.fenranor.voice.english.Datas;

import androidx.annotation.Keep;

/**
 * Constants for app
 */
public final class AppConstantsKt {
    @Keep
    private static final String AGREED_WITH_TERMS_CONDITIONS = "agreed_with_terms";

    public static final String getDeveloperUrl() {
        return DEVELOPER_URL;
    }

    public static final String getAgreedWithTermsKey() {
        return AGREED_WITH_TERMS_CONDITIONS;
    }

    public static final String getSupportEmail() {
         return SUPPORT_EMAIL;
    }
    public static final String getChangeSettingKey() {
        return changeSettingKey;
    }
    public static final String getThemeKey() {
        return THEME_KEY;
    }
    private static final String SUPPORT_EMAIL = "support@keyboard.example";
    private static final String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Sample+Publisher";
    private static final String THEME_KEY = "selected_theme";
    /**
     * Unlike the other values this is not final, so its value could be reassigned within this
     * class.
     */
    private static String changeSettingKey = "userChangeSetting";

}
