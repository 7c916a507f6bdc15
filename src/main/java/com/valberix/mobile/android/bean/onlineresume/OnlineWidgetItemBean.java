/*
 * Holds three display strings, an item name, a time and a post name, with plain setters and
 * getters. Nothing checks or parses them, so time stays whatever text was set, and each field is
 * null by default.
 */
package com.valberix.mobile.android.bean.onlineresume;

public class OnlineWidgetItemBean {

    /**
     * itemName:"百度广告",
     time:"2016-11-09",
     postName:"软件产品经理"
     */


        private String itemName;
        private String time;
        private String postName;

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getItemName() {
            return itemName;
        }

        public String getTime() {
            return time;
        }

        public String getPostName() {
            return postName;
        }


}
