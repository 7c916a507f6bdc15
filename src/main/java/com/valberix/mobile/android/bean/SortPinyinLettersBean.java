/*
 * Plain holder pairing a string's pinyin with its sort letter; nothing here derives either value,
 * so callers must set both, and both start null.
 */
package com.valberix.mobile.android.bean;

/**
 * 设置字母拼音的实体类
 *
 */
public class SortPinyinLettersBean {
    private String pingYin;//字符串的拼音
    private String sortLetters;//拼音的首字母


    public String getPingYin() {
        return pingYin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
