package cn.zaltador.main.avtivity;

import com.umeng.analytics.MobclickAgent;

/** Shows the metro entries once the online config names the metro page. */
class DelayedStartTask implements Runnable {
	private final LeftMoudleActivity activity;

	DelayedStartTask(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing())
			activity.updateMetroButtons(MobclickAgent.getConfigParams(activity, "metrourl"));
	}
}
