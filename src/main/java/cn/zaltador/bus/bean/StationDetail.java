/*
 * Serializable holder for one station record in the form shown in the sample: a name, two
 * coordinate strings, ids, a line count and a list of LineDetail entries. Every scalar value is
 * kept as a string. The constructor sets only dt, to an empty string. All other fields, including
 * lines, are null until set.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
				<stationid>		<zhan>科技广场</zhan>	<xzhan>119.28541</xzhan>	<yzhan>26.08432</yzhan>	<dt></dt>	<zid>60026</zid>	<ezhan></ezhan>	<lnum>19</lnum>	<lines>	
					<line><businfo>	<end>仓山金鸡山</end>	<rid>1</rid>	<time>07:00</time>  </businfo>
					<businfo><end>鼓楼工行宿舍</end>	<rid>1</rid>	<time>07:05</time>	 </businfo>
				</lines></stationid>
 * </pre>
 */
public class StationDetail implements Serializable{

	private static final long serialVersionUID = 4939724236328667445L;
	
	private String zhan;
	private String xzhan;
	private String yzhan;
	private String dt;//数据同步时间
	private String zid;
	private String ezhan;
	/**
	 * Kept as text, as with the sample's 19, so callers parse it before any arithmetic.
	 */
	private String lnum;
	private List<LineDetail> lines;
	public StationDetail(){
		dt = "";
	}
	
	public String getDt() {
		return dt;
	}

	public String getEzhan() {
		return ezhan;
	}

	public List<LineDetail> getLines() {
		return lines;
	}

	public String getLnum() {
		return lnum;
	}

	public String getXzhan() {
		return xzhan;
	}

	public String getYzhan() {
		return yzhan;
	}

	public String getZhan() {
		return zhan;
	}

	public String getZid() {
		return zid;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}

	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}

	public void setLines(List<LineDetail> lines) {
		this.lines = lines;
	}

	public void setLnum(String lnum) {
		this.lnum = lnum;
	}

	public void setXzhan(String xzhan) {
		this.xzhan = xzhan;
	}

	public void setYzhan(String yzhan) {
		this.yzhan = yzhan;
	}

	public void setZhan(String zhan) {
		this.zhan = zhan;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

}
