// Stand-in for the Baidu map SDK's SuggestionSearch, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Place suggestions. The map service is outside this app and cannot be reached, so the keyword is
 * looked up in a small list of places kept in a data file (system property "baidu.places", default
 * stubs/map/places.json: name, city, district, lat, lng): the places of the option's city whose
 * name or district contains the keyword. The result reaches the listener on the main thread after
 * the call returns; no match gives {@link SearchResult.ERRORNO#RESULT_NOT_FOUND}.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (!keyword.isEmpty()) {
            JSONArray places = places();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.optJSONObject(i);
                String name = place.optString("name");
                if ((option.city == null || option.city.equals(place.optString("city")))
                        && (name.contains(keyword) || place.optString("district").contains(keyword))) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = name;
                    info.pt = new LatLng(place.optDouble("lat"), place.optDouble("lng"));
                    result.getAllSuggestions().add(info);
                }
            }
        }
        result.error = result.getAllSuggestions().isEmpty()
                ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    private static JSONArray places() {
        try {
            String file = System.getProperty("baidu.places", "stubs/map/places.json");
            return new JSONArray(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONArray();
        }
    }

    public void destroy() {
        listener = null;
    }
}
