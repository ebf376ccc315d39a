package cn.zaltador.map.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zaltador.main.module.CityModule;
import cn.zaltador.main.pojo.DownloadedOfflineData;

import java.util.ArrayList;
import java.util.List;

/** The offline data on the device: each city with the version it has. */
public class Offline extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (DownloadedOfflineData data : CityModule.Companion.getDownloadedOfflineDatas())
			rows.add(data.getECity() + "  " + data.getDbVer());
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(list);
	}
}
