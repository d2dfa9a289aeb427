package com.fenranor.voice.english.Modelss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The trie's prefix rule that the keyboard's suggestions rest on. */
@RunWith(RobolectricTestRunner.class)
public class AutoCompleteWordTest {

    @Test
    public void autoCompleteListsWordsStartingWithThePrefixDepthFirst() {
        AutoCompleteWord trie = new AutoCompleteWord();
        for (String word : new String[]{"ac", "abz", "ab", "b", "abd"}) {
            trie.insert(word);
        }

        List<String> found = trie.autoComplete("ab");
        assertEquals(Arrays.asList("ab", "abd", "abz"), found);
        // "a" is no word; the whole "ab" branch comes before "ac".
        assertEquals(Arrays.asList("ab", "abd", "abz", "ac"), trie.autoComplete("a"));
        assertTrue(trie.autoComplete("abc").isEmpty());
        assertTrue(trie.autoComplete("x").isEmpty());

        found.clear();
        assertEquals(3, trie.autoComplete("ab").size());
    }
}
