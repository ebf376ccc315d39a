/*
 * Contract for loading line data already held in memory into a callback.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

import android.content.Context;

public interface MTROnlineModel {

    public void online(MTRLinesLoadDataModel mtrLinesLinesModel,
                       Context mContext);
}
