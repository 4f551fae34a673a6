/*
 * Mail failure exception that passes its message and cause on to NTException.
 */
package net.belrevan.common.mail;

import net.belrevan.common.exception.NTException;

/**
 * 发送邮件失败
 */
public class MailException extends NTException
{
	private static final long serialVersionUID = 1L;

	public MailException(String msg, Throwable ex)
	{
		super(msg, ex);
	}
}
