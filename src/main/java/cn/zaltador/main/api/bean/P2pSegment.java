/*
 * One route plan as a bean: the stop count and the legs ridden. It is Serializable, so it can be
 * passed whole between screens.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 港铁路线规划的一个方案：途经站数 num，各段乘车 add
 */
public class P2pSegment implements Serializable {

	/**
	 * The stop count is kept as the string the server sends.
	 */
	private String num;
	private MTRTransferLine[] add;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public MTRTransferLine[] getAdd() {
		return add;
	}

	public void setAdd(MTRTransferLine[] add) {
		this.add = add;
	}
}
