package com.valberix.mobile.android.utils;

import com.valberix.mobile.android.bean.SortPinyinLettersBean;

import java.util.Comparator;

public class SortLettersComparator<T extends SortPinyinLettersBean> implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        // "@" sorts before everything and "#" after everything; all other values compare as
        // strings. Two equal values compare as 0.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {  
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
