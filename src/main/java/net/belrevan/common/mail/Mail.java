/*
 * Contract for a mail that receives a JavaMail Session and MimeMessage through init, can be sent,
 * and reports rejected recipient addresses.
 */
package net.belrevan.common.mail;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * 一封可由 Sender 发送的邮件
 */
public interface Mail
{
	public void init(Session session, MimeMessage mimeMessage);

	public void send() throws MailException;

	/**
	 * 不合法而未发送的收件人地址
	 */
	public String[] getErrorAddresses();
}
