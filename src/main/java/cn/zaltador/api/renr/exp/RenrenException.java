package cn.zaltador.api.renr.exp;

/** A Renren request that failed: its error code (RenrenError), message and the server's reply. */
public class RenrenException extends Exception {
	public RenrenException(int errorCode, String message, String orgResponse) {
		super(message);
	}
}
