/*
 * Presenter contract for the line list: forwards a station selection for handling.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesPresenter;

import android.content.Context;

import cn.zaltador.main.api.bean.SimpleMTRStation;

/**
 * 线路选择逻辑
 * 
 */
public interface MTRLinesPresenter {

	public void onChildClick(Context mContext, SimpleMTRStation station);

}
