/*
 * Tests Sender against a GreenMail SMTP server on local port 25 with one account, started fresh
 * for each test. A text mail with one invalid address out of three goes to the two valid ones, and
 * a wrong password ends in MailException with nothing delivered. MailUtil.validateAddresses is
 * also checked on a sample list.
 */
package net.belrevan.common.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class SenderTest {

	private GreenMail server;

	@Before
	public void startServer() {
		// Sender sets only the SMTP host, so the server listens on the default port 25
		server = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		server.setUser("sender@example.test", "sender", "secret");
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static TextMail newMail() {
		TextMail mail = new TextMail();
		mail.setFrom("sender@example.test");
		// Three ';'-separated entries, with a middle one that is not an address.
		mail.setTo("a@example.test;not-an-address;b@example.test");
		mail.setSubject("Report");
		mail.setContent("All done.");
		return mail;
	}

	@Test
	public void sendsTextMailToValidAddresses() throws Exception {
		Sender sender = new Sender("127.0.0.1", "sender", "secret");
		sender.send(newMail());

		assertArrayEquals(new String[] { "not-an-address" }, sender.getErrorAddresses());
		MimeMessage[] received = server.getReceivedMessages();
		// GreenMail stores one copy per recipient, so the two valid addresses give two received
		// messages, each listing both TO recipients.
		assertEquals(2, received.length);
		for (MimeMessage message : received) {
			assertEquals("Report", message.getSubject());
			// trim tolerates trailing line breaks in the received body.
			assertEquals("All done.", GreenMailUtil.getBody(message).trim());
			assertEquals("sender@example.test", message.getFrom()[0].toString());
			assertEquals(2, message.getRecipients(Message.RecipientType.TO).length);
		}
	}

	@Test
	public void wrongPasswordEndsInMailException() {
		try {
			new Sender("127.0.0.1", "sender", "wrong").send(newMail());
			fail();
		} catch (MailException e) {
			// The failure must come before any message is delivered.
			assertEquals(0, server.getReceivedMessages().length);
		}
	}

	@Test
	public void validateAddressesSplitsOnSemicolonsOnly() {
		Map<String, String[]> addresses = MailUtil
				.validateAddresses("x@host.test;;bad@;y-z@host-2.test; s@host.test ;nodot@localhost;ann.lee@mail.host-3.test");
		assertArrayEquals(new String[] { "x@host.test", "y-z@host-2.test", "s@host.test", "ann.lee@mail.host-3.test" },
				addresses.get("rightAddresses"));
		assertArrayEquals(new String[] { "bad@", "nodot@localhost" }, addresses.get("errorAddresses"));
	}
}
