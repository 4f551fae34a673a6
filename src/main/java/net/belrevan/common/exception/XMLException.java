/*
 * Unchecked exception for XML errors, made from a plain message or from a cause.
 */
package net.belrevan.common.exception;

public class XMLException extends NTRuntimeException {
	private static final long serialVersionUID = -3065021584663384057L;

	public XMLException(String message) {
		super(message);
	}

	public XMLException(Throwable cause) {
		super(cause);
	}

}
