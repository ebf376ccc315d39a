/*
 * Describes one ride on a single MTR line within a planned route: the line, its direction and the
 * stops passed. The stops are given as three arrays holding names, codes and positions.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 港铁线路乘车。 
 */
public class MTRTransferLine implements Serializable {
	
	private String direct; // 前往方向
	private String directcode;
	private String line; // 港铁线路名称
	private String linecode; // 港铁线路代码
	/**
	 * Nothing here ties the lengths of middle, middlecode and middlexy together, so code that
	 * pairs them by index must check the lengths first.
	 */
	private String[] middle; // 港铁线路途经站点
	private String[] middlecode; // 港铁线路途经站点代码
	private XyPoint[] middlexy; // 港铁线路途经站点经纬度
	private String num;
	
	public String getDirect() {
		return direct;
	}
	public String getDirectcode() {
		return directcode;
	}
	public String getLine() {
		return line;
	}
	public String getLinecode() {
		return linecode;
	}
	public String[] getMiddle() {
		// The getters return the stored array itself, so a caller that writes into it changes this
		// object.
		return middle;
	}
	public String[] getMiddlecode() {
		return middlecode;
	}
	public XyPoint[] getMiddlexy() {
		return middlexy;
	}
	public String getNum() {
		return num;
	}
	public void setDirect(String direct) {
		this.direct = direct;
	}
	public void setDirectcode(String directcode) {
		this.directcode = directcode;
	}
	public void setLine(String line) {
		this.line = line;
	}
	public void setLinecode(String linecode) {
		this.linecode = linecode;
	}
	public void setMiddle(String[] middle) {
		this.middle = middle;
	}
	public void setMiddlecode(String[] middlecode) {
		this.middlecode = middlecode;
	}
	public void setMiddlexy(XyPoint[] middlexy) {
		this.middlexy = middlexy;
	}
	public void setNum(String num) {
		this.num = num;
	}

}
