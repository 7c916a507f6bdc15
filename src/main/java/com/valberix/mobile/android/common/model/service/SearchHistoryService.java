/*
 * Keeps a newest-first list of searched texts for one key in a private preferences file, stored as
 * one newline-joined string; add moves the text to the front, trims the list and writes it back
 * through save.
 */
package com.valberix.mobile.android.common.model.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The texts searched for, newest first, kept per list under a key in the app's preferences.
 */
public class SearchHistoryService {

    private static final String PREFS = "search_history";
    private static final String SEPARATOR = "\n";
    private static final int MAX = 20;

    private final SharedPreferences prefs;
    private final String key;

    public SearchHistoryService(Context context, String key) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.key = key;
    }

    public List<String> load() {
        String saved = prefs.getString(key, "");
        // A missing or empty entry gives an empty list, and the copy into an ArrayList lets add
        // insert and remove.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(saved.split(SEPARATOR)));
    }

    /** Puts text first, without repeating it, keeping the newest MAX. */
    public List<String> add(String text) {
        List<String> history = load();
        // Removing the old copy first moves a repeat to the front: [a, b, c] plus b gives [b, a,
        // c].
        history.remove(text);
        history.add(0, text);
        // Drops from the end, so with 21 entries the oldest one goes and 20 stay.
        while (history.size() > MAX) {
            history.remove(history.size() - 1);
        }
        save(history);
        return history;
    }

    public void clear() {
        prefs.edit().remove(key).apply();
    }

    private void save(List<String> history) {
        StringBuilder joined = new StringBuilder();
        for (String item : history) {
            if (joined.length() > 0) {
                joined.append(SEPARATOR);
            }
            // Newlines inside an item become spaces so that load does not split it into two
            // entries.
            joined.append(item.replace(SEPARATOR, " "));
        }
        prefs.edit().putString(key, joined.toString()).apply();
    }
}
