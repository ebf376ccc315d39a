package cn.zaltador.main.app;

import android.content.Intent;
import android.view.Window;

import cn.zaltador.main.avtivity.MainActivity;

/**
 * The sliding host seen from its modules: opens a module in the middle and slides the menu away.
 */
public class ModuleHost {
	private final MainActivity host;

	public ModuleHost(MainActivity host) {
		this.host = host;
	}

	@SuppressWarnings("deprecation")
	public void openActivity(Class<?> moduleClass) {
		Window window = host.getLocalActivityManager().startActivity(moduleClass.getName(),
				new Intent(host, moduleClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		host.setContentView(window.getDecorView());
		showContent();
	}

	public void showMenu() {
		host.getSlidingMenu().showMenu();
	}

	public void showContent() {
		host.getSlidingMenu().showContent();
	}

	/** Lets the middle module run the transfer search the menu set up. */
	public void refreshContent() {
		BusApp app = BusApp.getInstance();
		if (app.busActivity != null)
			app.busActivity.searchTransfer();
	}

	public void finish() {
		host.finish();
	}
}
