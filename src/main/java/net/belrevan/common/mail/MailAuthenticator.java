/*
 * JavaMail authenticator that answers every authentication request with the fixed username and
 * password given at construction.
 */
package net.belrevan.common.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 以给定的用户名与密码登录SMTP服务器
 */
public class MailAuthenticator extends Authenticator
{
	private final String username;
	private final String password;

	public MailAuthenticator(String username, String password)
	{
		this.username = username;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication()
	{
		// A new PasswordAuthentication is built from the stored credentials on each call.
		return new PasswordAuthentication(username, password);
	}
}
