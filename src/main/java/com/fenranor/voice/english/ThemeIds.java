/*
 * Exposes a fixed three-element array of resource ids for shared use.
 */
package com.fenranor.voice.english;

public final class ThemeIds {

	// Raw resource ids
	public static final int[] themeIds = {2130903299, 2130903300, 2130903301};

}
