package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * One company-name suggestion of the suggest-companies reply.
 */
public class EntpNameBean extends Basebean {

    /**
     * There is no setter here; the value is only read back from the reply.
     */
    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }
}
