// Stand-in for the Baidu map SDK's OnGetSuggestionResultListener, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult suggestionResult);
}
