/*
 * Checked exception that carries an integer error code (5000 unless the two-argument constructor
 * sets it) and returns the message it stored from getMessage.
 */
package cn.zaltador.api.exp;

public class CBSnsException extends Exception {

	private static final long serialVersionUID = -2853469186046887874L;
	protected int _errorCode = 5000;
	private String _msg = "";

	public CBSnsException(int errorCode, String msg) {
		super(msg);
		_errorCode = errorCode;
		_msg = msg;
	}

	public CBSnsException(String msg) {
		super(msg);
		_msg = msg;
	}

	public CBSnsException(String msg, Throwable throwable) {
		super(msg, throwable);
		_msg = msg;
	}

	public int getErrorCode() {
		return _errorCode;
	}

	@Override
	public String getMessage() {
		return _msg;
	}

}
