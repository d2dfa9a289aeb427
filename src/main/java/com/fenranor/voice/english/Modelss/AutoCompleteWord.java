package com.fenranor.voice.english.Modelss;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Trie of dictionary words. autoComplete returns a new list each call, so callers may change it.
 */
public class AutoCompleteWord {

    private final Node root = new Node();

    public void insert(String word) {
        Node node = root;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            Node child = node.children.get(c);
            if (child == null) {
                child = new Node();
                node.children.put(c, child);
            }
            node = child;
        }
        node.isWord = true;
    }

    /**
     * Words that start with prefix, depth first from the prefix's node with children in character
     * order, so the prefix itself comes first when it is a word. No match gives an empty list.
     */
    public List<String> autoComplete(String prefix) {
        List<String> words = new ArrayList<>();
        Node node = root;
        for (int i = 0; i < prefix.length(); i++) {
            node = node.children.get(prefix.charAt(i));
            if (node == null) {
                return words;
            }
        }
        collect(node, new StringBuilder(prefix), words);
        return words;
    }

    private void collect(Node node, StringBuilder word, List<String> words) {
        if (node.isWord) {
            words.add(word.toString());
        }
        for (Map.Entry<Character, Node> entry : node.children.entrySet()) {
            word.append(entry.getKey());
            collect(entry.getValue(), word, words);
            word.setLength(word.length() - 1);
        }
    }

    private static class Node {
        final Map<Character, Node> children = new TreeMap<>();
        boolean isWord;
    }
}
