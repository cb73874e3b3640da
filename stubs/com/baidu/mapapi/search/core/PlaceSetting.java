/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), written for this project: there is no map
 * search server here, so the places that the reverse geocoder (GeoCoder) and the place search
 * (PoiSearch) answer with come from a setting, the Java system property
 *   baidu.map.places   places separated by ';', each "name|address|city|latitude|longitude"
 *                      (decimal degrees), e.g. "西湖|杭州市西湖区龙井路1号|杭州市|30.2590|120.1388"
 * read afresh for every search. An entry without a name or usable coordinates is skipped. Not part
 * of the SDK's API: the stand-in's own list of places.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlaceSetting {

    public static final String PROPERTY_PLACES = "baidu.map.places";

    private PlaceSetting() {
    }

    /** One place of the setting and the city it lies in. */
    public static final class Place {
        public final PoiInfo poi;
        public final String city;

        Place(PoiInfo poi, String city) {
            this.poi = poi;
            this.city = city;
        }
    }

    /** The places of the setting, in its order; each uid is its position in the setting. */
    public static List<Place> places() {
        List<Place> places = new ArrayList<Place>();
        String text = System.getProperty(PROPERTY_PLACES);
        if (text == null) {
            return places;
        }
        String[] entries = text.split(";");
        for (int i = 0; i < entries.length; i++) {
            String[] parts = entries[i].split("\\|", -1);
            if (parts.length < 5 || parts[0].trim().isEmpty()) {
                continue;
            }
            try {
                PoiInfo info = new PoiInfo();
                info.name = parts[0].trim();
                info.address = parts[1].trim();
                info.location = new LatLng(Double.parseDouble(parts[3].trim()), Double.parseDouble(parts[4].trim()));
                info.uid = "place-" + i;
                places.add(new Place(info, parts[2].trim()));
            } catch (NumberFormatException e) {
                // not a place: skipped
            }
        }
        return places;
    }

    /** The distance in metres between two points on the earth (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
