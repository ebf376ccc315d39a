package cn.zaltador.bus.activity;

import cn.zaltador.bus.bean.LineListItem;

/** Records the picked line among the recent lines, off the main thread. */
class AddFavoriteThread extends Thread {
	private final ChooseLine activity;
	private final Object line;

	AddFavoriteThread(ChooseLine activity, Object line) {
		this.activity = activity;
		this.line = line;
	}

	@Override
	public void run() {
		activity.lineDataStore.saveHistory(line instanceof LineListItem ? (LineListItem) line : activity.toListItem(line));
	}
}
