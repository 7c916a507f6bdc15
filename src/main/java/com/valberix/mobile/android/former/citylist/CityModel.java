package com.valberix.mobile.android.former.citylist;

import com.valberix.mobile.android.bean.SortPinyinLettersBean;

/**
 * A city of the A-Z city list: its name and the letter it sorts under.
 */
public class CityModel extends SortPinyinLettersBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
