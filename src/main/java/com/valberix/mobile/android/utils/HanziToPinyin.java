/*
 * Converts text to one Token per char. Chars of 128 and above are looked up in PinyinTable and,
 * when found, become their first reading with the digits removed. ASCII chars are kept as LATIN,
 * and other chars with no reading are kept as UNKNOWN. The single shared instance holds no state.
 */
package com.valberix.mobile.android.utils;

import com.valberix.mobile.android.ui.pager.choiceSearch.PinyinTable;

import java.util.ArrayList;

/**
 * Splits a text into tokens, one a character: a Chinese character becomes its first pinyin
 * reading from the app's pinyin table, any other character stays as it is.
 */
public class HanziToPinyin {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        // Null input gives an empty list instead of an exception.
        if (input == null) {
            return tokens;
        }
        // The loop works per UTF-16 char, so a supplementary character is split into two surrogate
        // chars, each looked up on its own.
        for (char c : input.toCharArray()) {
            String source = String.valueOf(c);
            // ASCII chars skip the table lookup entirely.
            String[] pinyins = c < 128 ? null : PinyinTable.getPinyins(c);
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading is kept, trimmed and stripped of digits; a table entry
                // "zhong1" would give "zhong".
                tokens.add(new Token(Token.PINYIN, source, pinyins[0].trim().replaceAll("[0-9]", "")));
            } else {
                // A char with no reading keeps itself as the target, and the type separates ASCII
                // (LATIN) from everything else (UNKNOWN).
                tokens.add(new Token(c < 128 ? Token.LATIN : Token.UNKNOWN, source, source));
            }
        }
        return tokens;
    }
}
