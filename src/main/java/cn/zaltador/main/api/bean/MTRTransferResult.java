/*
 * Holds a planned MTR route between a start station and an end station. It keeps the names, codes
 * and positions of both ends, the route segments in p2p and the total fare.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 港铁路线规划。 
 */
public class MTRTransferResult implements Serializable {
	
	private String endName; // 终点站名称
	private String endcode; // 终点站代码
	private XyPoint endxy; // 终点经纬度
	private P2pSegment[] p2p; // 路线段
	/**
	 * price is text, so any arithmetic on the fare needs parsing by the caller, and a missing
	 * value stays null rather than 0.
	 */
	private String price; // 全程总票价
	private String startName; // 起点站名称
	private String startcode; // 起点站代码
	private XyPoint startxy; // 起点经纬度
	
	public String getEndName() {
		return endName;
	}
	public String getEndcode() {
		return endcode;
	}
	public XyPoint getEndxy() {
		return endxy;
	}
	/**
	 * Returns the array itself, not a copy, so writes by a caller show through here.
	 */
	public P2pSegment[] getP2p() {
		return p2p;
	}
	public String getPrice() {
		return price;
	}
	public String getStartName() {
		return startName;
	}
	public String getStartcode() {
		return startcode;
	}
	public XyPoint getStartxy() {
		return startxy;
	}
	public void setEndName(String endName) {
		this.endName = endName;
	}
	public void setEndcode(String endcode) {
		this.endcode = endcode;
	}
	public void setEndxy(XyPoint endxy) {
		this.endxy = endxy;
	}
	public void setP2p(P2pSegment[] p2p) {
		this.p2p = p2p;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setStartName(String startName) {
		this.startName = startName;
	}
	public void setStartcode(String startcode) {
		this.startcode = startcode;
	}
	public void setStartxy(XyPoint startxy) {
		this.startxy = startxy;
	}
	
}
