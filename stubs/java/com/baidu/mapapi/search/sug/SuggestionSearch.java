// Stand-in for the Baidu map SDK's SuggestionSearch, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions. The map service is outside this app and cannot be reached: its places are
 * the ones the host put in {@link #PLACES}. Every request is answered, on the main thread and after
 * the call returns, with the places whose name contains the keyword, or with an empty result whose
 * error is {@link SearchResult.ERRORNO#RESULT_NOT_FOUND} when none does.
 */
public class SuggestionSearch {

    /** The places the map service knows, filled by the host (a local run or a test). */
    public static final List<SuggestionResult.SuggestionInfo> PLACES = new ArrayList<>();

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
                    for (SuggestionResult.SuggestionInfo place : PLACES) {
                        if (option.keyword != null && !option.keyword.isEmpty()
                                && place.key.contains(option.keyword)) {
                            result.getAllSuggestions().add(place);
                        }
                    }
                    result.error = result.getAllSuggestions().isEmpty()
                            ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
