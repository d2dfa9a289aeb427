package com.fenranor.voice.english.viewss.emojicons_u.emoji;

/**
 * Colours of the emoji and speech popups for the keyboard themes 0 to 13: a light background
 * where the theme's keys carry dark text, a dark one where they carry light text.
 */
public class EmojiTheme {

    private static final int LIGHT = 0xFFECEFF1;
    private static final int DARK = 0xFF263238;

    /**
     * The keyboard's theme; the service sets it whenever it builds the candidates view.
     */
    public static int themeIndex = 0;

    public static final int[] BACKGROUNDS = {
            LIGHT, LIGHT, DARK, DARK, LIGHT, DARK, DARK, DARK, DARK, DARK, DARK, LIGHT, LIGHT, LIGHT};

    public static final int[] TEXT_COLORS = {
            DARK, DARK, LIGHT, LIGHT, DARK, LIGHT, LIGHT, LIGHT, LIGHT, LIGHT, LIGHT, DARK, DARK, DARK};
}
