// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo (not served here): one place
// (POI) of a search answer. Bus and subway lines carry no location.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public enum POITYPE {
        POINT,
        BUS_STATION,
        BUS_LINE,
        SUBWAY_STATION,
        SUBWAY_LINE
    }

    public String name;
    public String address;
    public String city;
    public LatLng location;
    public POITYPE type = POITYPE.POINT;

    public PoiInfo() {
    }
}
