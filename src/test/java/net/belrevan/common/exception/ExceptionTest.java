/*
 * Tests the exception types: how a keyed NTRuntimeException formats its resource message, how
 * NTException builds its message from a cause, that wrapping constructors keep the cause, and how
 * contains searches the cause chain.
 */
package net.belrevan.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class ExceptionTest {

	@Test
	public void keyedRuntimeExceptionFormatsBundlePatternOrJoinsArguments() {
		// user.notFound has a bundle pattern with two placeholders, filled here as 'User bob not
		// found in admin'.
		NTRuntimeException found = new NTRuntimeException("user.notFound", new Object[] { "bob", "admin" });
		assertEquals("User bob not found in admin", found.getResourceMessage());

		// A key with no pattern falls back to the arguments joined by ', ', so 1 and 'a' give '1,
		// a'.
		NTRuntimeException unknown = new NTRuntimeException("no.such.key", new Object[] { 1, "a" });
		assertEquals("1, a", unknown.getResourceMessage());
	}

	@Test
	public void checkedExceptionMessageNamesItsCause() {
		NTException ex = new NTException("read failed", new IOException("disk gone"));
		// The message is the given text, then '; exception is ', then the cause's toString.
		assertEquals("read failed; exception is java.io.IOException: disk gone", ex.getMessage());
	}

	@Test
	public void wrappingConstructorsKeepTheCauseAndMessage() {
		IOException io = new IOException("disk gone");
		NTException checked = new NTException(io);
		assertSame(io, checked.getCause());
		assertTrue(checked.getMessage().endsWith("exception is java.io.IOException: disk gone"));
		assertSame(io, new NTRuntimeException(io).getCause());

		// Given a Throwable instead of an argument array, the cause fills only placeholder {0},
		// and {1} stays in the text unformatted.
		NTRuntimeException keyed = new NTRuntimeException("user.notFound", io);
		assertSame(io, keyed.getCause());
		assertEquals("User java.io.IOException: disk gone not found in {1}", keyed.getResourceMessage());

		FTPException ftp = new FTPException("transfer failed", io);
		assertSame(io, ftp.getCause());
		assertEquals("transfer failed", ftp.getResourceMessage());
		// Wrapping the FTPException in an NTException still lets contains find the IOException two
		// levels down.
		assertTrue(new NTException(ftp).contains(IOException.class));
	}

	@Test
	public void containsWalksTheCauseChain() {
		NTException io = new NTException("a", new IOException("b"));
		assertTrue(io.contains(IOException.class));
		// contains also matches the exception's own class, not only its causes.
		assertTrue(io.contains(NTException.class));
		assertFalse(io.contains(IllegalStateException.class));

		NTException nested = new NTException("outer", new NTException("inner", new FTPException("ftp")));
		assertTrue(nested.contains(FTPException.class));
		// True although the chain was built only from NTException and FTPException instances, so
		// the FTPException satisfies the check.
		assertTrue(nested.contains(NTRuntimeException.class));
		// The innermost FTPException is created with a message only, so the chain holds no
		// IOException.
		assertFalse(nested.contains(IOException.class));
	}
}
