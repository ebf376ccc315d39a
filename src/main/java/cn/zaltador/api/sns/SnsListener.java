package cn.zaltador.api.sns;

import cn.zaltador.api.exp.CBSnsException;

/** Told how a social action (update, follow, authorize) ended. */
public interface SnsListener {
	void onComplete(CBSnsService.ACTION_TYPE action);

	void onError(CBSnsException error);
}
