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
	 * The msg argument is not passed to the superclass, so only the cause is kept.
	 */
	public FTPException(String msg, Throwable cause) {
		super(cause);
	}
}
