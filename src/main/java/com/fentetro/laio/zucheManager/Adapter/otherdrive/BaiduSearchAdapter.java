/*
 * Maps map-search place suggestions onto the shared two-text row, filling only the left text with
 * the suggestion's key.
 */
package com.fentetro.laio.zucheManager.Adapter.otherdrive;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.laio.zucheManager.Adapter.TwoLineAdapter;

import java.util.List;

/**
 * Place suggestions of the map search (SearchActivity): the suggested place name.
 */
public class BaiduSearchAdapter extends TwoLineAdapter<SuggestionResult.SuggestionInfo> {

    public BaiduSearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        super(context, list);
    }

    @Override
    protected String name(SuggestionResult.SuggestionInfo item) {
        return item.key;
    }

    @Override
    protected String content(SuggestionResult.SuggestionInfo item) {
        // An empty string leaves the right-hand text blank for every suggestion.
        return "";
    }
}
