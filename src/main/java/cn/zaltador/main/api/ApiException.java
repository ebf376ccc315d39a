/*
 * Checked exception that only forwards its detail message to Exception.
 */
package cn.zaltador.main.api;

public class ApiException extends Exception {
	
	public ApiException(String detailMessage) {
		super(detailMessage);
	}

}
