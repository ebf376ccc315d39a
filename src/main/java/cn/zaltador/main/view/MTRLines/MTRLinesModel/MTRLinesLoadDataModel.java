/*
 * Receives the result of a line-list load: either ordered group names with a name-to-line map, or
 * a no-data signal.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesModel;

import cn.zaltador.main.api.bean.SimpleMTRLine;

import java.util.List;
import java.util.Map;

public interface MTRLinesLoadDataModel {

    public void loadData(List<String> groupList,
                         Map<String, SimpleMTRLine> childMap);

    public void noData();
}
