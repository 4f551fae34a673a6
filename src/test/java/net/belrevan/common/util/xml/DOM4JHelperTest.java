/*
 * Checks DOM4JHelper against files in a JUnit temporary folder. One test builds a document from a
 * root, adds and edits child elements, saves it, and reads it back through a second helper on the
 * same path. The other test finds an element by an attribute value. The folder is removed after
 * each test.
 */
package net.belrevan.common.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DOM4JHelperTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createsSavesAndReopensFile() {
		String path = new File(folder.getRoot(), "config.xml").getPath();
		DOM4JHelper helper = new DOM4JHelper(path);
		helper.createXML("config");
		helper.addNodeFromRoot("host", "a");
		helper.addNodeFromRoot("port", "21");
		helper.setElementValue("host", "b");
		// The two-argument form names the parent, config, and then the child, port.
		helper.setElementValue("config", "port", "22");
		assertEquals("b", helper.getElementValue("host"));
		helper.saveXML();

		DOM4JHelper reopened = new DOM4JHelper(path);
		reopened.openXML(false);
		assertEquals("b", reopened.getElementValue("host"));
		assertEquals("22", reopened.getElementValue("config", "port"));
		// getElementText returns the element's markup, not just its value.
		assertEquals("<port>22</port>", reopened.getElementText("config", "port"));
		assertNull(reopened.getElementValue("missing"));
	}

	@Test
	public void findsElementByAttributeAfterOneWithoutIt() throws Exception {
		File file = folder.newFile("items.xml");
		// The first item has no id attribute, so the lookup must step past it without failing.
		Files.write(file.toPath(), "<items><item>a</item><item id=\"2\">b</item></items>".getBytes("UTF-8"));
		DOM4JHelper helper = new DOM4JHelper(file.getPath());
		helper.openXML(true);
		assertEquals("<item id=\"2\">b</item>", helper.getElementTextByAttribute("items", "item", "id", "2"));
	}
}
