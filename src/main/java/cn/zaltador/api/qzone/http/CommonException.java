/*
 * Extends Throwable directly, so a catch of Exception does not catch it; the message-only
 * constructor leaves the error type null and the code 0.
 */
package cn.zaltador.api.qzone.http;

/*
 * 互联平台的异常，包含错误信息和错误码
 */

public class CommonException extends Throwable {
	private static final long serialVersionUID = 1L;

	private String mErrorType;

	private int mErrorCode = 0;

	public CommonException(String errorMessage) {
		super(errorMessage);
	}

	public CommonException(String errorMessage, String errorType, int errorCode) {
		super(errorMessage);
		mErrorType = errorType;
		mErrorCode = errorCode;
	}

	/*
	 * 获取错误码
	 */
	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorType() {
		return mErrorType;
	}

}
