/*
 * Sends mail through an SMTP session: login builds a session with SMTP authentication turned on,
 * plus one MimeMessage, and send hands both to the given Mail before calling its send. With the
 * no-argument constructor, login must run before send, and getErrorAddresses only works after a
 * send.
 */
package net.belrevan.common.mail;

import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sender <BR>
 * 邮件发送功能类,可以发送邮件\附件\多人邮件<BR>
 */
public class Sender
{
	private final static Logger __logger = LoggerFactory.getLogger(Sender.class);
	
	private Mail mail;
	private javax.mail.Session session = null;
	private MimeMessage mimeMessage = null;
	
	public Sender(){}
	
	public Sender(String smtpHost, String username, String password)
	{
		if(__logger.isDebugEnabled())
		{
			__logger.debug(new StringBuilder("smtp host : ").append( smtpHost).toString());
			__logger.debug(new StringBuilder("username : ").append(username).toString());
			__logger.debug("password : ******");
		}
		login( smtpHost, username, password);
	}
	
	/**
	 * 初始化session，mimeMessage
	 * @param smtpHost SMTP邮件服务器
	 * @param username 邮箱用户名
	 * @param password 邮箱密码
	 */
	public void login(String smtpHost, String username, String password)
	{
		Properties props = new Properties();
		props.put("mail.smtp.host",smtpHost);
		props.put("mail.smtp.auth","true");
		
		session = Session.getInstance(props, new MailAuthenticator(username, password));
		mimeMessage = new javax.mail.internet.MimeMessage(session);
		
		if(__logger.isDebugEnabled())
		{
			__logger.debug("连接EMAIL服务器......");
		}
	}
	
	public void send(Mail mail) throws MailException
	{
		// Kept so getErrorAddresses can report on this mail afterwards; every send reuses the
		// MimeMessage built by the latest login.
		this.mail = mail;
		mail.init(session,mimeMessage);
		mail.send();
	}
	
	public String[] getErrorAddresses()
	{
		return mail.getErrorAddresses();
	}
}
