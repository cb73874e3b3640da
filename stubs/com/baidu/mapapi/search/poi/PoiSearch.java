/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: the place search
 * client. There is no search server here: searchInCity answers the listener, on the main Looper,
 * with the places of the stand-in's setting (PlaceSetting, baidu.map.places) whose name or address
 * holds the keyword, in the city asked for (every city when none is given). The setting's list is
 * short, so every page answers all of them.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceSetting;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    /**
     * Returns nothing in this stub, while the SDK's searchInCity returns a boolean for whether the
     * request was sent; an empty keyword here yields an empty result, never an error.
     */
    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        String keyword = option == null ? null : option.getKeyword();
        String city = option == null ? null : option.getCity();
        for (PlaceSetting.Place place : PlaceSetting.places()) {
            boolean inCity = city == null || city.isEmpty() || city.equals(place.city);
            if (inCity && keyword != null && !keyword.isEmpty() && (place.poi.name.contains(keyword)
                    || (place.poi.address != null && place.poi.address.contains(keyword)))) {
                found.add(place.poi);
            }
        }
        final PoiResult result = new PoiResult(found);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener listener = mListener;
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
