/* Stand-in for the Baidu offline map (com.baidu.mapapi.map.offline), which no registry serves: the
 * cities of the backend stand-in's sample data can be "downloaded"; a download steps its ratio to 100
 * on the main thread and reports each step through the app's listeners. Only the members the app calls. */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public long dataSize;
    public long size;
    public int cityType;
    public ArrayList<MKOLSearchRecord> childCities;
}
