package com.fenranor.voice.english.viewss.emojicons_u.emoji;

/**
 * One emoji of the popup's grid. The set is the Emoticons block, U+1F600 to U+1F64F.
 */
public class Emojicon {

    public static final Emojicon[] DATA = new Emojicon[0x1F64F - 0x1F600 + 1];

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = new Emojicon(new String(Character.toChars(0x1F600 + i)));
        }
    }

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }

    // The grid's ArrayAdapter shows this text.
    @Override
    public String toString() {
        return emoji;
    }
}
