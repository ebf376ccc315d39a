/*
 * View callbacks: take string keys with a key-to-SimpleMTRLine map to show, or a signal that there
 * is no data.
 */
package cn.zaltador.main.view.MTRLines.MTRLinesView;

import cn.zaltador.main.api.bean.SimpleMTRLine;

import java.util.List;
import java.util.Map;

public abstract interface IMTRLinesView
{
  public abstract void setListView(List<String> keyList, Map<String, SimpleMTRLine> dataMap);

  public abstract void noData();
}
