// Stand-in for the Baidu map SDK's SuggestionSearch, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Place suggestions. The map service is outside this app and cannot be reached, so every request
 * is answered, on the main thread and after the call returns, with the typed place itself as the
 * one suggestion (its location unknown here: 0,0), or, for an empty keyword, with an empty result
 * whose error is {@link SearchResult.ERRORNO#RESULT_NOT_FOUND}.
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
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    if (option.keyword != null && !option.keyword.trim().isEmpty()) {
                        SuggestionResult.SuggestionInfo place = new SuggestionResult.SuggestionInfo();
                        place.key = option.keyword.trim();
                        place.pt = new LatLng(0, 0);
                        result.getAllSuggestions().add(place);
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
