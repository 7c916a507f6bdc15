package com.valberix.mobile.android.former.citylist;

import com.valberix.mobile.android.utils.HanziToPinyin;

/**
 * Spells a text in pinyin, lower case, its Chinese characters by their reading and the others as they are.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    public String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(text)) {
            sb.append(token.target);
        }
        return sb.toString().toLowerCase();
    }
}
