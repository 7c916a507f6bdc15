/*
 * Holds a list of ListxBean entries in a Basebean subclass; each entry is a flat record of String
 * fields plus one boolean select flag. Values are only stored and returned, and no method
 * validates, parses or derives anything.
 */
package com.valberix.mobile.android.bean.order;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

/**
 * Description：简历下载购买
 */

public class BresumeOrderChoiceBean extends Basebean {

    /**
     * Null until setListx is called, and getListx returns this same reference, so callers must
     * check for null, and changes made through the returned list show in this bean.
     */
    private List<ListxBean> listx;

    public List<ListxBean> getListx() {
        return listx;
    }

    public void setListx(List<ListxBean> listx) {
        this.listx = listx;
    }

    /**
     * One entry of listx; every field except select is a String, so price, discount, servicenum
     * and validtime come back as text and any numeric use needs the caller to parse them.
     */
    public static class ListxBean {
        private String discount;
        private String id;
        private String picurl;
        private String price;
        private String pricepacketdesc;
        private String pricepacketname;
        private String pricepackettype;
        /**
         * The only non-String field; as a primitive boolean it starts false, and each entry holds
         * its own flag, so keeping at most one entry selected is left to the caller.
         */
        private boolean select;
        private String servicenum;
        /**
         * Kept apart from price; nothing here relates the two, so setting one leaves the other as
         * it was.
         */
        private String showprice;
        private String state;
        private String validtime;
        private String validtimetype;

        public String getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPrice() {
            return price;
        }

        public String getPricepacketdesc() {
            return pricepacketdesc;
        }

        public String getPricepacketname() {
            return pricepacketname;
        }

        public String getPricepackettype() {
            return pricepackettype;
        }

        public String getServicenum() {
            return servicenum;
        }

        public String getShowprice() {
            return showprice;
        }

        public String getState() {
            return state;
        }

        public String getValidtime() {
            return validtime;
        }

        public String getValidtimetype() {
            return validtimetype;
        }

        public boolean isSelect() {
            return select;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPricepacketdesc(String pricepacketdesc) {
            this.pricepacketdesc = pricepacketdesc;
        }

        public void setPricepacketname(String pricepacketname) {
            this.pricepacketname = pricepacketname;
        }

        public void setPricepackettype(String pricepackettype) {
            this.pricepackettype = pricepackettype;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setServicenum(String servicenum) {
            this.servicenum = servicenum;
        }

        public void setShowprice(String showprice) {
            this.showprice = showprice;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setValidtime(String validtime) {
            this.validtime = validtime;
        }

        public void setValidtimetype(String validtimetype) {
            this.validtimetype = validtimetype;
        }
    }

}
