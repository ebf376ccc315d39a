/*
 * A padded text line for one way of getting there; it shows a placeholder until bind replaces it
 * with distance, time and an optional fare.
 */
package cn.zaltador.main.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * 换乘页下的一种走法（步行、打车）：距离、用时，打车另有车费
 */
public class TransferItem extends TextView {

    private final String way;

    public TransferItem(Context context, String way) {
        super(context);
        this.way = way;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(way + "：正在查询");
    }

    /** distance 为米，duration 为秒，fare 为元（null 为不显示） */
    public void bind(int distance, int duration, String fare) {
        // A distance of 2350 m shows as 2.4 km. A duration of 45 s still shows 1 minute, because
        // minutes are rounded down and then raised to at least 1.
        String text = String.format("%s：%.1f公里，约%d分钟", way, distance / 1000.0, Math.max(1, duration / 60));
        setText(fare == null ? text : text + "，约" + fare + "元");
    }
}
