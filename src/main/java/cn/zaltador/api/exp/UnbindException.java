package cn.zaltador.api.exp;

/** The platform has no account bound. */
public class UnbindException extends CBSnsException {
	public UnbindException(String msg) {
		super(msg);
	}
}
