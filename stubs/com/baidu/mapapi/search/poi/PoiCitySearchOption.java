/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: a keyword search for
 * places within a city, one page at a time.
 */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    private String mCity;
    private String mKeyword;
    private int mPageNum;

    public PoiCitySearchOption() {
    }

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        // Kept but never read in this stub, unlike the SDK, which returns only the asked page of
        // results.
        mPageNum = pageNum;
        return this;
    }

    String getCity() {
        return mCity;
    }

    String getKeyword() {
        return mKeyword;
    }
}
