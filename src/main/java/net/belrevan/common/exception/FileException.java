/*
 * Unchecked exception for file errors, made from a plain message or from a cause.
 */
package net.belrevan.common.exception;

public class FileException extends NTRuntimeException {
	private static final long serialVersionUID = 7375754730160237930L;

	public FileException(String msg) {
		super(msg);
	}

	public FileException(Throwable cause) {
		super(cause);
	}
}
