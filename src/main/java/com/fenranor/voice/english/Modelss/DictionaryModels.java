/*
 * Loads an English word list into an autocomplete trie on a background task and answers prefix
 * lookups from it. A single shared instance is built from the first stream given; the trie starts
 * empty and is swapped for the loaded one when the task finishes.
 */
package com.fenranor.voice.english.Modelss;

import android.os.AsyncTask;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.fenranor.voice.english.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

@Keep
public class DictionaryModels {

    public AutoCompleteWord mDictionary = new AutoCompleteWord();

    private static DictionaryModels instance;

    /**
     * The task starts at once, so the stream must stay open and readable until the background read
     * ends.
     */
    protected DictionaryModels(@NonNull InputStream dictionaryFile) {
        new LoadDictionaryTask().execute(dictionaryFile);
    }

    /**
     * Only the first caller's stream is used; streams passed on later calls are ignored.
     */
    public static DictionaryModels getInstance(@NonNull final InputStream dictionaryFile) {
        if (instance == null) {
            instance = new DictionaryModels(dictionaryFile);
        }
        return instance;
    }

    /**
     * Before loading finishes this searches the empty starting trie, so early calls get no
     * completions.
     */
    public Collection<String> complete(String prefix) {
        return mDictionary.autoComplete(prefix);
    }


    private class LoadDictionaryTask extends AsyncTask<InputStream, Void, AutoCompleteWord> {

        @Override
        public AutoCompleteWord doInBackground(InputStream... dictionaryFile) {
            // Reads one word per line as UTF-8; try-with-resources closes the stream when done or
            // on error.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(dictionaryFile[0], StandardCharsets.UTF_8))) {
                String word;
                AutoCompleteWord dictionary = new AutoCompleteWord();
                while ((word = br.readLine()) != null) {
                    dictionary.insert(word.trim());
                }
                return dictionary;
            } catch (Exception e) {
                Logger.logError(LoadDictionaryTask.class.getName(),
                        "Cannot load auto-complete trie for English", e);
            }
            // After a read failure the result is an empty trie, so lookups return nothing rather
            // than failing.
            return new AutoCompleteWord();
        }

        @Override
        public void onPostExecute(AutoCompleteWord dictionary) {
            // Runs on the main thread, replacing the whole trie in one assignment.
            mDictionary = dictionary;
        }
    }

}
