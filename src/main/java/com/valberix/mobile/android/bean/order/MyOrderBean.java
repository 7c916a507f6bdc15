/*
 * Read-only order record in which every field is a String, prices and counts included, so nothing
 * here computes with them. Fields the data lacks stay null.
 */
package com.valberix.mobile.android.bean.order;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

/**
 * One of the HR's orders of a price package.
 */
public class MyOrderBean extends Basebean {
    private String id;
    private String orderNo;
    private String productName;
    private String productPrice;
    private String productType;
    private String payStatus;
    /**
     * totalsum and surplus are kept as text; any arithmetic between them is left to callers.
     */
    private String totalsum;
    private String surplus;
    private String fmtorderTime;
    private String fmtendTime;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductType() {
        return productType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getTotalsum() {
        return totalsum;
    }

    public String getSurplus() {
        return surplus;
    }

    /**
     * fmtorderTime and fmtendTime are held as text; nothing here parses them into dates.
     */
    public String getFmtorderTime() {
        return fmtorderTime;
    }

    public String getFmtendTime() {
        return fmtendTime;
    }
}
