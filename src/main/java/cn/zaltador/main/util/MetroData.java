/*
 * Holds online metro lines as an ordered list of names plus a String-keyed map of lines. Both
 * collections are final and returned directly, so callers fill and read them in place.
 */
package cn.zaltador.main.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zaltador.main.api.bean.SimpleMTRLine;

/**
 * 在线模式下当前城市的地铁线路：线路名（按顺序）与各线路的站点
 */
public class MetroData {

	private final List<String> lineNames = new ArrayList<String>();
	private final Map<String, SimpleMTRLine> lineMap = new HashMap<String, SimpleMTRLine>();

	public List<String> getLineNames() {
		return lineNames;
	}

	public Map<String, SimpleMTRLine> getLineMap() {
		return lineMap;
	}
}
