package cn.telrinex.lib;

/**
 * A station (platform) found by the TQ library; filled in by the native code.
 */
public class SearchStation {

	private int zid; // 站ID
	private String name; // 站名
	private String pinyin;
	private String code;
	private double longitude;
	private double latitude;

	public int getZid() {
		return zid;
	}

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getCode() {
		return code;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
