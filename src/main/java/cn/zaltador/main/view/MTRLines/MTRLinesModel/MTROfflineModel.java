/*
 * Contract for loading line data from a local database into a callback.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

public interface MTROfflineModel {
    public void offline(MTRLinesLoadDataModel mtrLinesLinesModel);
}
