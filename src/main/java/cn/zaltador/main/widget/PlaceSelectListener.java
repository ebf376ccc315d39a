package cn.zaltador.main.widget;

/**
 * 在 PlaceDialog 里选定了所在地
 */
public interface PlaceSelectListener {

	/** 所在城市在城市列表里的编号 */
	void setAreaId(String areaId);

	void onPlaceSelected(String province, String city);
}
