/*
 * Callback contract for reacting when a station entry in a line list is chosen.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

import android.content.Context;

import cn.zaltador.main.api.bean.SimpleMTRStation;

public interface MTRLinesChildClickModel {

    public void onChildClick(Context mContext, SimpleMTRStation station);

}
