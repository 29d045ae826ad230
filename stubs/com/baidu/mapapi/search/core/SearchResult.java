// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult (not served here): the
// base of every search answer, with its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * This stub has only two codes; Baidu's SDK defines more, such as network errors.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
