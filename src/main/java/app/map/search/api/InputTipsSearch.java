/*
 * Declares input tip lookup over a stored InputtipsQuery, with a blocking request returning an
 * ArrayList of Tip and two async variants.
 */
package app.map.search.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;

public interface InputTipsSearch {
    void destroy();

    ArrayList<Tip> requestInputTips() throws AMapException;

    void setQuery(com.amap.api.services.help.InputtipsQuery query);

    void requestInputTipsAsync(String cityCode, String type) throws AMapException;

    com.amap.api.services.help.InputtipsQuery getQuery();

    void setInputtipsListener(com.amap.api.services.help.Inputtips.InputtipsListener listener);

    /**
     * Adds a location string to the plain async request; both async requests here declare
     * AMapException, so callers must catch it.
     */
    void requestInputTipsAsyncWithType(String cityCode, String type, String location) throws AMapException;
}
