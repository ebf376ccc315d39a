/* Stand-in for the Baidu offline map (com.baidu.mapapi.map.offline), which no registry serves: the
 * cities of the backend stand-in's sample data can be "downloaded"; a download steps its ratio to 100
 * on the main thread and reports each step through the app's listeners. Only the members the app calls. */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int UNDEFINED = 0;
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public boolean update;
    public long size;
    public long serversize;
}
