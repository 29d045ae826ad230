// Stand-in for the Baidu Map SDK's place search com.baidu.mapapi.search.poi.PoiSearch (not served
// here). It searches the places file /com/baidu/mapapi/search/places.txt (on the classpath): a city
// search answers the places of that city whose name or address contains the keyword, 10 a page, to
// the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    private static final String PLACES = "/com/baidu/mapapi/search/places.txt";
    private static final int PAGE_CAPACITY = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search; the answer comes to the listener later, on the main thread. Returns
     * false (and answers nothing) once destroyed.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            throw new IllegalArgumentException("option or city or keyword can not be null");
        }
        if (destroyed) {
            return false;
        }
        final PoiResult result = new PoiResult(search(option.city, option.keyword, option.pageNum));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the search: no answer is delivered after this. */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** The requested page of matching places, or null when none matches. */
    private static List<PoiInfo> search(String city, String keyword, int pageNum) {
        String wantedCity = normaliseCity(city);
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        List<PoiInfo> found = new ArrayList<>();
        if (key.isEmpty() || wantedCity.isEmpty()) {
            return null;
        }
        for (PoiInfo info : readPlaces()) {
            if (!normaliseCity(info.city).equals(wantedCity)) {
                continue;
            }
            if (info.name.toLowerCase(Locale.ROOT).contains(key)
                    || info.address.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(info);
            }
        }
        int from = Math.max(pageNum, 0) * PAGE_CAPACITY;
        if (from >= found.size()) {
            return null;
        }
        return new ArrayList<>(found.subList(from, Math.min(from + PAGE_CAPACITY, found.size())));
    }

    /** "天津市" and "天津" name the same city. */
    private static String normaliseCity(String city) {
        String c = city == null ? "" : city.trim();
        if (c.endsWith("市")) {
            c = c.substring(0, c.length() - 1);
        }
        return c;
    }

    /**
     * One place a line: city|name|address|latitude|longitude|type (type is a PoiInfo.POITYPE;
     * lines have no coordinates). Blank lines and lines starting with # are skipped.
     */
    private static List<PoiInfo> readPlaces() {
        List<PoiInfo> places = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream(PLACES)) {
            if (in == null) {
                return places;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if (f.length < 6) {
                    continue;
                }
                PoiInfo info = new PoiInfo();
                info.city = f[0].trim();
                info.name = f[1].trim();
                info.address = f[2].trim();
                if (!f[3].trim().isEmpty() && !f[4].trim().isEmpty()) {
                    info.location = new LatLng(Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim()));
                }
                info.type = PoiInfo.POITYPE.valueOf(f[5].trim());
                places.add(info);
            }
        } catch (IOException e) {
            return places;
        }
        return places;
    }
}
