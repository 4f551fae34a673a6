/*
 * Unchecked exception holding just a plain message, with no cause or resource message.
 */
package net.belrevan.common.exception;

public class ReflectException extends NTRuntimeException {
	private static final long serialVersionUID = 1860579073175779134L;

	public ReflectException(String message) {
		super(message);
	}

}
