/*
 * Shared state and steps for outgoing mails: init stores the session and message, and the setters
 * store the sender, recipients, subject and body. saveBasicMimeMessage splits and checks the
 * recipients and writes the headers, and sendMessage hands the message to Transport. The headers
 * are written only in saveBasicMimeMessage, so sendMessage sends a message that carries them only
 * after that method has run; the content field is left to subclasses.
 */
package net.belrevan.common.mail;

import java.util.Date;
import java.util.Map;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 邮件的公共部分：发件人、收件人、主题与内容 <BR>
 * 收件人为以";"分隔的多个地址，不合法的地址不发送，由 getErrorAddresses 返回
 */
public abstract class MailCommon
{
	private Session session;
	protected MimeMessage _mimeMessage;
	private String from;
	private String to;
	private String subject;
	protected String content;
	/**
	 * Empty until saveBasicMimeMessage runs, so getErrorAddresses does not return null before
	 * then.
	 */
	private String[] errorAddresses = new String[0];

	public void init(Session session, MimeMessage mimeMessage)
	{
		this.session = session;
		this._mimeMessage = mimeMessage;
	}

	/**
	 * 写入发件人、收件人、主题与发送时间
	 */
	protected MimeMessage saveBasicMimeMessage() throws MailException
	{
		Map<String, String[]> addresses = MailUtil.validateAddresses(to);
		errorAddresses = addresses.get("errorAddresses");
		String[] rightAddresses = addresses.get("rightAddresses");
		try
		{
			// Only addresses that MailUtil accepted become TO recipients; if InternetAddress still
			// fails to parse one, its AddressException is a MessagingException and ends in the
			// MailException below.
			InternetAddress[] recipients = new InternetAddress[rightAddresses.length];
			for (int i = 0; i < rightAddresses.length; i++)
			{
				recipients[i] = new InternetAddress(rightAddresses[i]);
			}
			_mimeMessage.setFrom(new InternetAddress(from));
			_mimeMessage.setRecipients(Message.RecipientType.TO, recipients);
			_mimeMessage.setSubject(subject);
			// The sent date is the time the headers are written, not the time Transport sends the
			// message.
			_mimeMessage.setSentDate(new Date());
		}
		catch (MessagingException e)
		{
			// Any MessagingException from the addresses or headers is wrapped, so callers see only
			// MailException.
			throw new MailException("邮件信息错误", e);
		}
		return _mimeMessage;
	}

	protected void sendMessage() throws MailException
	{
		try
		{
			// Transport.send uses the session the message was created with, so any authentication
			// comes from that session.
			Transport.send(_mimeMessage);
		}
		catch (MessagingException e)
		{
			throw new MailException("发送邮件失败", e);
		}
	}

	public String[] getErrorAddresses()
	{
		return errorAddresses;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	/**
	 * @param to 收件人地址，多个地址以";"分隔
	 */
	public void setTo(String to)
	{
		this.to = to;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
}
