/*
 * Sends a plain-text mail: it takes the basic message from the parent class, sets content as its
 * text and wraps a MessagingException in a MailException.
 */
package net.belrevan.common.mail;

import javax.mail.MessagingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 此类代表一封纯文本的邮件
 */
public class TextMail extends MailCommon implements Mail
{
	private static final Logger logger = LoggerFactory.getLogger(TextMail.class);
		
	/**
	 * 发送邮件
	 */
	@Override
	public void send() throws MailException
	{
		_mimeMessage = super.saveBasicMimeMessage();
		try
		{
			_mimeMessage.setText(content);
		} 
		catch (MessagingException e)
		{
			throw new MailException("邮件信息错误", e);
		}
		super.sendMessage();
	}
}
