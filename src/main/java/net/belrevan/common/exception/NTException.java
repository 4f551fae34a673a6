/*
 * Checked exception that keeps its own cause field, which getCause, getMessage and the
 * printStackTrace overrides read. getMessage appends the cause's class and message. The print
 * methods write this exception's line followed by the cause's full trace. contains walks the chain
 * of causes.
 */
package net.belrevan.common.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NTException extends Exception {

	
	private static final long serialVersionUID = 6525065708975779748L;

	private static final Logger __logger = LoggerFactory.getLogger(NTException.class);

	/**
	 * Set only by the constructors that take a cause; it stays null for a message-only exception.
	 */
	private Throwable _cause;

	public NTException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the given exception as the cause, with its toString as the message, and logs its trace
	 * at error level.
	 */
	public NTException(Throwable ex) {
		super(ex);
		_cause = ex;
		 printStatckMessage(ex);
	}

	/**
	 * The message is kept as given; the cause is stored only in _cause and is not passed to the
	 * superclass.
	 */
	public NTException(String msg, Throwable ex) {
		super(msg);
		_cause = ex;
	}

	public Throwable getCause() {
		return this._cause != this ? this._cause : null;
	}

	/**
	 * Logs, at error level, the cause's message and one "\tat Class.method(File:line)" line per
	 * stack frame.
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
		__logger.error(cause.getMessage() + "\r\n" + errorMsgBuffer.toString()+"\n");
	}

	/**
	 * With a cause from the Throwable constructor, the base message is already the cause's
	 * toString, so IOException("x") gives "java.io.IOException: x; exception is
	 * java.io.IOException: x".
	 */
	public String getMessage() {
		if ((this._cause != null) && (this._cause != this)) {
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
	 * Walks the cause chain, testing each link with isInstance, so subclasses also match. It steps
	 * past NTException and NTRuntimeException links; any other type ends the chain.
	 */
	public boolean contains(Class exClass) {
		if (exClass == null) {
			return false;
		}

		for (Throwable ex = this; ex != null;) {
			if (exClass.isInstance(ex)) {
				return true;
			}

			if ((ex instanceof NTException)) {
				ex = ((NTException) ex).getCause();
			} else if ((ex instanceof NTRuntimeException)) {
				ex = ((NTRuntimeException) ex).getCause();
			} else {
				ex = null;
			}
		}

		return false;
	}
}
