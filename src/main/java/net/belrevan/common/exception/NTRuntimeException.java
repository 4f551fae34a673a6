/*
 * Unchecked base exception that keeps two texts: the JDK message from its superclass, and a
 * separate resource message built by MessageFormatter from a bundle key and arguments, read
 * through getResourceMessage. Its cause is held in its own field, which drives getMessage and the
 * printStackTrace overrides; these print this exception's line and then the cause's trace. The
 * constructors taking a key and cause, or a cause alone, log causes that are not RuntimeExceptions
 * at error level.
 */
package net.belrevan.common.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

import net.belrevan.common.MessageFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NTRuntimeException extends RuntimeException {
	private static final Logger __logger = LoggerFactory.getLogger(NTRuntimeException.class);
	private static final long serialVersionUID = 1L;
	/**
	 * Resource message; null when the exception is built from a plain message or from a
	 * non-runtime cause alone.
	 */
	private String _message;
	private Throwable _cause;

	/**
	 * Sets neither the cause nor the resource message.
	 */
	public NTRuntimeException(String message) {
		super(message);
	}

	public NTRuntimeException(String messageCode, Object[] args) {
		this(messageCode, args, null);
	}

	/**
	 * With a null cause, as from the two-argument constructor, the JDK message is null, and the
	 * formatted text is reachable only through getResourceMessage.
	 */
	public NTRuntimeException(String key, Object[] args, Throwable cause) {
		super(cause);
		this._message = MessageFormatter.getResourceMessage(key, args);
		this._cause = cause;
	}

	/**
	 * Keeps the cause, which becomes the {0} argument of the keyed pattern. Error and checked
	 * causes are also logged.
	 */
	public NTRuntimeException(String key, Throwable cause) {
		super(cause);
		this._cause = cause;
		setMessage(MessageFormatter.getResourceMessage(key, new Object[] { cause }));
		if (!(cause instanceof RuntimeException)) {
			printStatckMessage(cause);
		}
	}

	/**
	 * Keeps the cause. A RuntimeException cause becomes the resource message through its toString.
	 * Other causes are logged, and no resource message is kept.
	 */
	public NTRuntimeException(Throwable cause) {
		super(cause);
		this._cause = cause;
		if ((cause instanceof RuntimeException)) {
			setMessage(MessageFormatter.getMessage(new Object[] { cause }));
		} else if ((cause instanceof Error)) {
			printStatckMessage(cause);
		} else {
			printStatckMessage(cause);
		}
	}

	public Throwable getCause() {
		return this._cause != this ? this._cause : null;
	}

	public String getMessage() {
		if ((this._cause != null) && (this._cause != this)) {
			// super.getMessage() is the cause's toString, from super(cause).
			return super.getMessage() + "; exception is " + this._cause.getClass().getName() + ": " + this._cause.getMessage();
		}
		return super.getMessage();
	}

	public void printStackTrace(PrintStream ps) {
		if ((this._cause != null) && (this._cause != this)) {
			ps.println(this);
			this._cause.printStackTrace(ps);
		} else {
			super.printStackTrace(ps);
		}
	}

	public void printStackTrace(PrintWriter pw) {
		if ((this._cause != null) && (this._cause != this)) {
			pw.println(this);
			this._cause.printStackTrace(pw);
		} else {
			super.printStackTrace(pw);
		}
	}

	/**
	 * Writes the cause's message and one "\tat Class.method(File:line)" line per stack frame to
	 * the error log.
	 */
	private void printStatckMessage(Throwable cause) {
		StringBuffer errorMsgBuffer = new StringBuffer();
		StackTraceElement[] stacks = cause.getStackTrace();
		for (int i = 0; i < stacks.length; i++) {
			errorMsgBuffer.append("\tat ").append(stacks[i].getClassName());
			errorMsgBuffer.append(".").append(stacks[i].getMethodName());
			errorMsgBuffer.append("(").append(stacks[i].getFileName());
			errorMsgBuffer.append(":").append(stacks[i].getLineNumber()).append(")\n");
		}
		__logger.error(cause.getMessage() + "\r\n" + errorMsgBuffer.toString() + "\n");
	}

	/**
	 * super.printStackTrace() writes to standard error through the PrintStream override, and the
	 * cause's own trace follows.
	 */
	public void printStackTrace() {
		super.printStackTrace();
		if (_cause != null) {
			this._cause.printStackTrace();
		}
	}

	public final String getResourceMessage() {
		return this._message;
	}

	private final void setMessage(String message) {
		this._message = message;
	}

}
