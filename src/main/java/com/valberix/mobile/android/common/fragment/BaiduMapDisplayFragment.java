/*
 * Map screen that only shows one address. It turns off map taps, the search bar and the automatic
 * move to the user's location, shows the address row, and registers itself as the geocode
 * listener. After the activity is created, it geocodes the stored address in the base class's
 * current search city and marks and centres the result. setDisplayAdress must be called before
 * onActivityCreated, or there is no text to search.
 */
package com.valberix.mobile.android.common.fragment;

import android.os.Bundle;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.listener.GeoCodeListener;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.List;

/**
 * 只用于展示地址的地图：先做地址解析，再在地图上标注并移到该点。
 */
public class BaiduMapDisplayFragment extends BaiduMapFragment implements GeoCodeListener
{

    private String displayAdress;


    @Override
    protected void initWidget(View parentView)
    {
        // The flags are set before super.initWidget because the base class reads them while
        // building the map: initGeoCoder reads the geocode listener, initBaiduMapEvent reads map
        // taps, and initSearchView reads the search bar.
        initDisplaySet();
        super.initWidget(parentView);
    }

    private void initDisplaySet()
    {
        setMapClickAble(false);
        setFreshMarkerAble(true);
        setSearchViewVisible(false);
        setAdressViewVisible(true);
        setAutoMoveToAble(false);
        setmOnActGeoCoderListener(this);
    }

    @Override
    protected void initHead(View parentView)
    {

    }

    @Override
    protected void initSearch(View parentView)
    {

    }

    @Override
    protected void initDataAdapter()
    {

    }

    @Override
    protected List<BallonOverlay> getBallonOverlayList(GeoPoint searchPoint,
                                                       String searchQueryText)
    {
        // null makes the base class's marker load task draw nothing.
        return null;
    }

    @Override
    protected void onClickBallonOverlay(View itemView, BallonOverlay overlay)
    {

    }

    @Override
    public void setDisplayAdress(String displayAdress)
    {
        super.setDisplayAdress(displayAdress);
        this.displayAdress = displayAdress;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        search(displayAdress);
    }

    public String getDisplayAdress()
    {
        return displayAdress;
    }

    @Override
    public void actGeoCode(String queryText, GeoPoint ltPoint)
    {
        if (ltPoint != null)
        {
            // Shows the geocoded text and also replaces displayAdress with it. A null point leaves
            // the map unchanged.
            setDisplayAdress(queryText);
            makeMarker(ltPoint, R.drawable.map_biaozhu1);
            moveTo(ltPoint);
        }
    }

    @Override
    public void actReverseGeoCode(String address, String city, String province)
    {

    }


}
