/*
 * Sorts results in ascending order of getShuZi, and results with an equal number by getBusw using
 * String.compareTo. For example, numbers 2 and 10 order as 2 before 10.
 */
package cn.zaltador.bus.activity;

import cn.zaltador.bus.bean.LineSearchResult;

import java.util.Comparator;

/** Orders lines by their number, then by name. */
class LineNameComparator implements Comparator<LineSearchResult> {
	LineNameComparator(ChooseLine activity) {
	}

	@Override
	public int compare(LineSearchResult a, LineSearchResult b) {
		int byNumber = Integer.compare(a.getShuZi(), b.getShuZi());
		return byNumber != 0 ? byNumber : a.getBusw().compareTo(b.getBusw());
	}
}
