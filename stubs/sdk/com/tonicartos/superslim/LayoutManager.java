/* Stand-in for SuperSLiM (com.tonicartos:superslim), which no registry serves: its section layout
 * manager, here a plain vertical list (section headers scroll with their items). */
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {
    public LayoutManager(Context context) { super(context); }
}
