/*
 * Pairs one ZhansEntity with a list of LinesEntity. Both start null and are stored and returned by
 * reference.
 */
package cn.zaltador.main.bean;

import java.util.List;

public class BusTransferData {

	private ZhansEntity zhansEntity;
	private List<LinesEntity> linesEntities;

	public ZhansEntity getZhansEntity() {
		return zhansEntity;
	}

	public void setZhansEntity(ZhansEntity zhansEntity) {
		this.zhansEntity = zhansEntity;
	}

	public List<LinesEntity> getLinesEntities() {
		return linesEntities;
	}

	public void setLinesEntities(List<LinesEntity> linesEntities) {
		this.linesEntities = linesEntities;
	}

}
