package com.zaltador.squarelibs.httpserv;

import java.io.Serializable;

/** What the account server says of a request: a state ("1" success) and a message. */
public class ResponseState implements Serializable {
	private String state;
	private String msg;

	public boolean isSucceed() {
		return "1".equals(state);
	}

	public String getMsg() {
		return msg;
	}
}
