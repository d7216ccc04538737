// Stand-in for the Baidu map SDK's SuggestionSearchOption, written for this app; not the library itself.
package com.baidu.mapapi.search.sug;

/** What to look up: a keyword within a city. */
public class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
