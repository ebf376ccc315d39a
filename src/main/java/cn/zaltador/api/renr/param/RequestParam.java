package cn.zaltador.api.renr.param;

import android.os.Bundle;

import cn.zaltador.api.renr.exp.RenrenException;

/** A Renren API request as the parameters it is sent with. */
public abstract class RequestParam {
	public abstract Bundle toBundle() throws RenrenException;
}
