package com.valberix.mobile.android.ui.pager.choiceSearch;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Spells a text in pinyin for the search index: every full spelling and every initials form,
 * one per reading of its polyphonic characters. Characters without a reading keep themselves.
 */
public class PinYin4j {

    /**
     * Every combination of readings is produced, so the result grows as the product of the reading
     * counts. Two characters with 2 readings each give 4 full spellings plus 4 initials forms. An
     * empty source gives just {""}.
     */
    public Set<String> getPinyin(String src) {
        Set<String> full = new LinkedHashSet<>();
        Set<String> initials = new LinkedHashSet<>();
        // Both sets start with "" so that the first character's readings become the first
        // prefixes; an empty set would stay empty.
        full.add("");
        initials.add("");
        for (char c : src.toCharArray()) {
            Set<String> readings = new LinkedHashSet<>();
            String[] pinyins = PinyinTable.getPinyins(c);
            if (pinyins != null) {
                for (String p : pinyins) {
                    // The table marks the tone with a trailing digit, e.g. "zhong1".
                    String spelling = p.trim().replaceAll("[0-9]", "");
                    if (!spelling.isEmpty()) readings.add(spelling);
                }
            }
            if (readings.isEmpty()) readings.add(String.valueOf(c));
            full = append(full, readings, false);
            initials = append(initials, readings, true);
        }
        // Full spellings come first. A set merges any form that is both, such as one-letter
        // readings.
        full.addAll(initials);
        return full;
    }

    private Set<String> append(Set<String> prefixes, Set<String> readings, boolean initialOnly) {
        Set<String> result = new LinkedHashSet<>();
        for (String prefix : prefixes) {
            for (String r : readings) {
                // The initial is the first letter of the toneless reading only, so "zhong" gives
                // "z", not "zh".
                result.add(prefix + (initialOnly ? r.substring(0, 1) : r));
            }
        }
        return result;
    }
}
