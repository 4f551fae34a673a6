/*
 * Exercises two servlets with Spring's mock servlet objects. ValidateCode must store a four-digit
 * code in the session attribute vCode and answer with an 80 by 20 JPEG. Log4j must load a
 * properties file, named by its init parameter, relative to the web root.
 */
package net.belrevan.common.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class ServletTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void validateCodeStoresCodeAndAnswersWithImage() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/validateCode");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// service is called directly; the mock request creates a session on demand, so the
		// attribute can be read through request.getSession afterwards.
		new ValidateCode().service(request, response);

		assertTrue(((String) request.getSession().getAttribute("vCode")).matches("\\d{4}"));
		assertEquals("image/jpeg", response.getContentType());
		// Decoding the response bytes shows that an actual image was written, not only the content
		// type.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray()));
		assertEquals(80, image.getWidth());
		assertEquals(20, image.getHeight());
	}

	@Test
	public void log4jServletLoadsSettingsFromWebRoot() throws Exception {
		File webRoot = folder.newFolder("web");
		File log = new File(webRoot, "app.log");
		new File(webRoot, "WEB-INF").mkdir();
		// The properties send the root logger to a FileAppender writing app.log in the temporary
		// web root, so the servlet's own log line can be read back from disk.
		Files.write(new File(webRoot, "WEB-INF/log4j.properties").toPath(), ("log4j.rootLogger=INFO, file\n"
				+ "log4j.appender.file=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.file.File=" + log.getPath() + "\n"
				+ "log4j.appender.file.layout=org.apache.log4j.PatternLayout\n").getBytes("UTF-8"));
		// The context's base path is the temporary folder, with a file-system resource loader, so
		// 'WEB-INF/log4j.properties' resolves to the file written above.
		MockServletConfig config = new MockServletConfig(
				new MockServletContext("file:" + webRoot.getPath(), new FileSystemResourceLoader()));
		config.addInitParameter("log4j", "WEB-INF/log4j.properties");

		new Log4j().init(config);
		// The root level is INFO, so the servlet must log its success line at INFO or above for it
		// to reach the file.
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("Load log4j successful!"));
	}
}
