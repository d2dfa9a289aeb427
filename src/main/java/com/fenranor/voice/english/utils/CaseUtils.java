/*
 * Copies upper case from original onto replacement index by index, up to the shorter length, and
 * never lowers a letter; for example, ("Hi", "yes") gives "Yes".
 */
package com.fenranor.voice.english.utils;

public class CaseUtils {


    public static String matchCase(String original, String replacement) {
        StringBuilder builder = new StringBuilder(replacement);
        for (int i = 0; i < replacement.length() && i < original.length(); i++) {
            if (Character.isUpperCase(original.charAt(i))) {
                builder.setCharAt(i, Character.toUpperCase(builder.charAt(i)));
            }
        }
        return builder.toString();
    }
}
