// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiIndoorResult (not served here).
// Only a listener parameter type: no indoor search is made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
