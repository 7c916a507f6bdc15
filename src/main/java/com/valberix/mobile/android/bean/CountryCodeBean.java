/*
 * Models a Gson-parsed response of grouped country entries. The top-level list holds named groups,
 * and each group holds its own list of entries with a code, two names and a length. Every value
 * stays a string, and a list or field missing from the JSON is left null because nothing here
 * initialises it.
 */
package com.valberix.mobile.android.bean;

import com.google.gson.annotations.SerializedName;
import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class CountryCodeBean extends Basebean {

    /**
     * Null rather than empty when the response has no "list" key, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private List<CountryListBean> countryList;

        private String name;

        public List<CountryListBean> getCountryList() {
            return countryList;
        }

        public String getName() {
            return name;
        }

        public void setCountryList(List<CountryListBean> countryList) {
            this.countryList = countryList;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The three fields without an annotation are matched by Gson to JSON keys spelled exactly
         * like the field names, so renaming one of them changes the key it reads.
         */
        public static class CountryListBean {

            // Read from the JSON key "code"
            @SerializedName("code")
            private String codeX;
            private String enname;
            /**
             * Kept as text; Integer.parseInt is needed to use it as a number, and that call throws
             * on empty or non-digit text.
             */
            private String length;
            private String name;

            public String getCodeX() {
                return codeX;
            }

            public String getEnname() {
                return enname;
            }

            public String getLength() {
                return length;
            }

            public String getName() {
                return name;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public void setEnname(String enname) {
                this.enname = enname;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
