/*
 * Checks that URLUtil.create gives null for text without a URL scheme, that openStream gives null
 * for a missing file, and that openStream gives a readable stream for an existing one.
 */
package net.belrevan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

public class URLUtilTest {

	@Test
	public void givesNullOnBadUrlOrMissingResource() throws Exception {
		assertNull(URLUtil.create("no scheme here"));
		assertNull(URLUtil.openStream(URLUtil.create("file:/no/such/file.txt")));

		File file = File.createTempFile("url", ".txt");
		file.deleteOnExit();
		// The file holds two bytes, so the first read must return the code of 'h'.
		Files.write(file.toPath(), "hi".getBytes("UTF-8"));
		InputStream in = URLUtil.openStream(file.toURI().toURL());
		assertEquals('h', in.read());
		in.close();
	}
}
