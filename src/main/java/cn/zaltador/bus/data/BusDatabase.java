package cn.zaltador.bus.data;

import cn.zaltador.common.app.AppContext;

/** A city's offline data file, opened to read its version. */
public class BusDatabase {
	private final AppContext app;
	private BusQueryManager data;

	public BusDatabase(AppContext app) {
		this.app = app;
	}

	public void open(String enName, boolean readOnly) {
		data = BusQueryManager.create(app, enName);
	}

	public String getVersionName() {
		return data.getVersion();
	}

	public int getVersionCode() {
		return data.getVersionCode();
	}
}
