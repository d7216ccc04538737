// Stand-in for the Baidu map SDK's SearchResult, written for this app; not the library itself.
package com.baidu.mapapi.search.core;

/** Result of a map search; {@link #error} tells whether it found anything. */
public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
