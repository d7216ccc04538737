// Stand-in for the Baidu map SDK's SuggestionSearch, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Place suggestions. The map service is outside this app and cannot be reached; its places stand in
 * a small data file (system property "baidu.places", default stubs/places.json: name, city,
 * district, latitude, longitude). Every request is answered, on the main thread and after the call
 * returns, with the places of the option's city whose name contains the keyword, or with an empty
 * result whose error is {@link SearchResult.ERRORNO#RESULT_NOT_FOUND} when none does.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(final SuggestionSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SuggestionResult result = new SuggestionResult();
                    for (JSONObject place : places()) {
                        if (option.keyword != null && !option.keyword.trim().isEmpty()
                                && place.getString("name").contains(option.keyword.trim())
                                && (option.city == null || place.getString("city").startsWith(option.city))) {
                            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                            info.key = place.getString("name");
                            info.city = place.getString("city");
                            info.district = place.getString("district");
                            info.pt = new LatLng(place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
                            result.getAllSuggestions().add(info);
                        }
                    }
                    result.error = result.getAllSuggestions().isEmpty()
                            ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    private static List<JSONObject> places() {
        try {
            return JSON.parseArray(new String(Files.readAllBytes(Paths.get(System.getProperty("baidu.places", "stubs/places.json"))),
                    StandardCharsets.UTF_8), JSONObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("no place data", e);
        }
    }

    public void destroy() {
        listener = null;
    }
}
