/*
 * Turns a string into one character per pinyin token: the first letter for tokens of type 2 and
 * "#" for every other token.
 */
package com.valberix.mobile.android.utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class PinyinUtils {
    public static String toPinyinInitials(String hanzi) {
        // Returns "#" when no Chinese collation locale is installed or the string yields no
        // tokens. For example, a type 2 token "ZHANG" followed by a token of another type gives
        // "Z#".
        if (!Arrays.asList(Collator.getAvailableLocales()).contains(Locale.CHINESE)) {
            return "#";
        }

        ArrayList<HanziToPinyin.Token> pyList = HanziToPinyin.getInstance().get(hanzi);
        if (pyList == null || pyList.size() == 0)
            return "#";

        StringBuffer sbuffer = new StringBuffer();

        for (Iterator<HanziToPinyin.Token> i = pyList.iterator(); i.hasNext(); ) {
            HanziToPinyin.Token py = i.next();

            // 拼音类型取首字母，其余用#代替
            if (py.type == 2) {
                sbuffer.append(py.target.charAt(0));
            } else {
                sbuffer.append("#");
            }

        }
        return sbuffer.toString();
    }
}
