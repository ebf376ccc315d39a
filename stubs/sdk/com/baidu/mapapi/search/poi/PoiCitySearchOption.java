/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageCapacity = 10;
    int pageNum;
    int scope = 1;
    boolean cityLimit = true;

    public PoiCitySearchOption city(String c) { city = c; return this; }
    public PoiCitySearchOption keyword(String k) { keyword = k; return this; }
    public PoiCitySearchOption pageCapacity(int n) { pageCapacity = n; return this; }
    public PoiCitySearchOption pageNum(int n) { pageNum = n; return this; }
    public PoiCitySearchOption scope(int s) { scope = s; return this; }
    public PoiCitySearchOption cityLimit(boolean l) { cityLimit = l; return this; }
}
