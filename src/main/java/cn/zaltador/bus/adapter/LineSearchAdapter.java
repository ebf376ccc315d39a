/*
 * Shows a LineSearchResult by its getBusw name. Any other item is cast to StationSearchResult and
 * shown by getZhan, so every item must be one of those two types or the cast throws.
 */
package cn.zaltador.bus.adapter;

import android.content.Context;

import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.bean.StationSearchResult;

import java.util.List;

/** Lines or stops found by a search, by name. */
public class LineSearchAdapter<T> extends TextListAdapter<T> {
	public LineSearchAdapter(Context context, List<T> data) {
		super(context, data);
	}

	@Override
	protected CharSequence text(int position) {
		T item = getItem(position);
		return item instanceof LineSearchResult ? ((LineSearchResult) item).getBusw()
				: ((StationSearchResult) item).getZhan();
	}
}
