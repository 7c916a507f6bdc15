// Stand-in for the AMap search SDK's InputtipsQuery (com.amap.api.services.help): a keyword in a city.
package com.amap.api.services.help;

public class InputtipsQuery {

    public InputtipsQuery(String keyword, String city) {
    }

    public void setCityLimit(boolean cityLimit) {
    }
}
