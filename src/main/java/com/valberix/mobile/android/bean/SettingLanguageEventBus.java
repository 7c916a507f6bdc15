package com.valberix.mobile.android.bean;


/**
 * An EventBus event telling that the app's language was set.
 */
public class SettingLanguageEventBus {
    /**
     * Null until setLanguage is called, so set it before posting.
     */
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
