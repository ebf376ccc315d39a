/*
 * Serializable value object for a metro line holding four strings (code, name, description and
 * id). SubPlan.parseJSON fills only the code and name.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class TrainLine implements Serializable {

	private static final long serialVersionUID = -2014347306917612294L;

	private String lineCode;// 地铁线路代号
	private String lineName;// 线路名称
	private String lineInfo;// 线路信息描述
	private String lineId; // 线路 id

	public TrainLine() {
	}

	public String getLineCode() {
		return lineCode;
	}

	public String getLineId() {
		return lineId;
	}

	public String getLineInfo() {
		return lineInfo;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public void setLineInfo(String lineInfo) {
		this.lineInfo = lineInfo;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

}
