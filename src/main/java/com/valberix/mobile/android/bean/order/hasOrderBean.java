/*
 * Holds one hasOrder value as a String, not a boolean, so callers compare its text and handle null
 * until it is set.
 */
package com.valberix.mobile.android.bean.order;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * Description：是否有订单
 */

public class hasOrderBean extends Basebean {
    private String hasOrder;

    public String getHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(String hasOrder) {
        this.hasOrder = hasOrder;
    }
}
