package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * A city of the city picker with the letter it is sorted under, and its districts.
 */
public class CityBean extends BaseConstantBean {
    /**
     * sortLetters is neither derived nor checked here; it stays null unless set.
     */
    private String sortLetters;
    private List<CitiesBean> cities;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    /**
     * A district: a plain option with no children.
     */
    public static class CitiesBean extends BaseConstantBean {
    }
}
