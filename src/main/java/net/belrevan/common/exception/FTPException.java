package net.belrevan.common.exception;

/**
 * FTP failures as an unchecked exception, thrown by this package's FTPClient.
 */
public class FTPException extends NTRuntimeException {
	private static final long serialVersionUID = -8927712139386085745L;

	public FTPException(String msg) {
		super(msg);
	}

	public FTPException(Throwable cause) {
		super(cause);
	}

	/**
	 * Keeps the cause; msg, or its pattern when msg is a key of the bundle, is the resource message.
	 */
	public FTPException(String msg, Throwable cause) {
		super(msg, new Object[] { msg }, cause);
	}
}
