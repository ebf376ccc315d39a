package cn.zaltador.main.widget;

/**
 * 在 StationWheelPicker 里选定了站，viewId 为打开选择器的按钮
 */
public interface WheelSelectListener {
	void onDialogNeutralClick(int viewId, String stationName);
}
