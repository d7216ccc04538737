// Stand-in for the Baidu map SDK's SuggestionSearch, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Place suggestions. The map service is outside this app and cannot be reached, so every request
 * is answered, on the main thread and after the call returns, with an empty result whose error is
 * {@link SearchResult.ERRORNO#RESULT_NOT_FOUND}.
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SuggestionResult result = new SuggestionResult();
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
