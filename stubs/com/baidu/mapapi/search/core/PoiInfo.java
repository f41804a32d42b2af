// Stand-in for Baidu search's com.baidu.mapapi.search.core.PoiInfo: a place found by a search.
package com.baidu.mapapi.search.core;

public class PoiInfo {

    public String name;
    public String address;
}
