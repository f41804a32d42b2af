// Stand-in for Baidu search's com.baidu.mapapi.search.geocode.GeoCodeResult: the result of a forward
// geocode (address to point). This stand-in makes no forward geocodes.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
