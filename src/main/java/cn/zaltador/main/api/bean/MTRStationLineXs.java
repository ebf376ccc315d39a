/*
 * Groups a station with the lines that pass through it. The lines come either from a setter or
 * from parseMTRLineXs, which builds them from a JSON object with one key per line.
 */
package cn.zaltador.main.api.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 港铁站点信息<br />
 * 包含港铁线路及站点信息 
 */
public class MTRStationLineXs implements Serializable {
	
	private List<MTRLineX> lines;
	private MTRStation zhans;
	
	public List<MTRLineX> getLines() {
		return lines;
	}
	public MTRStation getZhans() {
		return zhans;
	}
	
	/**
	 * 解析对应API返回的JSON对象为线路列表，每个键对应一条线路。
	 * 
	 * @param result 对应API返回的JSON对象
	 */
	public void parseMTRLineXs(JSONObject result) {
		Set<String> keys = result.keySet();
		// When the object has no keys, lines is left as it was, which is null on a fresh instance,
		// rather than set to an empty list.
		if (keys.size() > 0) {
			lines = new ArrayList<MTRLineX>();
		}
		for (String key : keys) {
			// Each value is turned back into text and parsed again as MTRLineX, and the key itself
			// is not kept. A call on a non-empty object replaces any earlier list.
			MTRLineX lineX = JSONObject.parseObject(result.getJSONObject(key).toString(), MTRLineX.class);
			lines.add(lineX);
		}
	}
	public void setLines(List<MTRLineX> lines) {
		this.lines = lines;
	}
	public void setZhans(MTRStation zhans) {
		this.zhans = zhans;
	}
	
}
