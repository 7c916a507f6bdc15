/*
 * Lazily loads a character-to-pinyin table from a properties resource once, and answers lookups of
 * a character's possible pinyin spellings through the static getPinyins.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Properties;

public class PinyinTable {

    private static PinyinTable instance;

    private Properties table = null;

    class PinyinSymbols {
        static final String OPEN_PAREN = "(";
        static final String CLOSE_PAREN = ")";
        static final String COMMA = ",";
    }

    private PinyinTable() {
        loadTable();
    }

    private String lookupPinyin(char c) {
        // Keys are the char's code in uppercase hex without leading zeros, so 'A' (code 65) is
        // looked up as "41".
        String hexString = Integer.toHexString((int)c).toUpperCase();
        return table.getProperty(hexString);
    }

    private String[] parsePinyins(char c) {
        String pinyins = lookupPinyin(c);
        if (pinyins != null) {
            // Takes the text between the first "(" and the last ")" and splits it on commas, so a
            // value ending in "(p1,p2)" gives p1 and p2.
            int beginIndex = pinyins.indexOf(PinyinSymbols.OPEN_PAREN) + 1;
            int endIndex = pinyins.lastIndexOf(PinyinSymbols.CLOSE_PAREN);
            return pinyins.substring(beginIndex,
                    endIndex).split(PinyinSymbols.COMMA);
        }
        // A character missing from the table gives null, not an empty array.
        return null;
    }

    public static PinyinTable getInstance() {
        if (instance == null) {
            instance = new PinyinTable();
        }
        return instance;
    }

    public static String[] getPinyins(char c) {
        return getInstance().parsePinyins(c);
    }

    private void loadTable() {
        try {
            BufferedInputStream stream = new BufferedInputStream(
                    PinyinTable.class.getResourceAsStream("/assets/unicode_to_simple_pinyin.txt"));
            table = new Properties();
            table.load(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
