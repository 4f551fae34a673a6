/*
 * Checks DOMData, which loads an XML file into a DOM and edits it in memory. The tests select
 * users by id, add, change and remove elements and attributes, and find the largest numeric id. A
 * repeat getInstance on the same path returns the same object and reloads the file, so unsaved
 * edits are lost. An empty or nonexistent path gives null.
 */
package net.belrevan.common.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMDataTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadsEditsAndSelectsElements() throws Exception {
		File file = folder.newFile("users.xml");
		Files.write(file.toPath(), ("<users><user id=\"3\"><name>ann</name></user>"
				+ "<user id=\"7\"><name>bob</name></user><user id=\"5\"><name>cy</name></user></users>").getBytes("UTF-8"));
		DOMData data = DOMData.getInstance(file.getPath());
		assertEquals("users", data.getRoot().getNodeName());
		// Ids are 3, 7 and 5, so both the node-based and the attribute-based maximum are 7.
		assertEquals(7, data.getMaxNodeId("user"));
		assertEquals(7, data.getMaxAttributeKey("user", "id"));

		Node cy = data.selectNodeByAttribute("user", "id", "5");
		// Asking for type user with number 5 lands on the same DOM node as the attribute lookup.
		assertSame(cy, data.getSelElement("user", 5));
		data.createTextElement(cy, "age", null);
		data.updateNodeValue(cy, "name", "cyd");
		data.setAttribute(cy, "role", "admin");
		data.updateAttribute(cy, "role", "guest");
		assertEquals("cyd", ((Element) cy).getElementsByTagName("name").item(0).getTextContent());
		// The age element was created with a null value, which reads back as an empty string.
		assertEquals("", data.getNodeValue("age"));
		assertEquals("guest", ((Element) cy).getAttribute("role"));

		Element added = data.createElement(data.getRoot(), "user");
		data.setAttribute(added, "id", "12");
		data.createElement(added, "name", "dee", true);
		// Adding a user with id 12 raises the maximum from 7.
		assertEquals(12, data.getMaxNodeId("user"));
		data.modifyElementValue(added, "name", "di");
		assertEquals("di", data.getNodeValue("name"));

		data.removeNodeByAttribute("user", "id", "7");
		data.removeNode("age");
		// Three original users plus the added one, less the one with id 7, leaves 3.
		assertEquals(3, data.getElements("user").getLength());
		assertEquals(0, data.getElements("age").getLength());
		assertNull(data.selectNodeByAttribute("user", "id", "7"));

		// a second getInstance re-reads the file, dropping unsaved edits
		assertSame(data, DOMData.getInstance(file.getPath()));
		// The reload discards user 12 and restores user 7, so the maximum is 7 again.
		assertEquals(7, data.getMaxNodeId("user"));
	}

	@Test
	public void emptyElementsAreSkippedOrFilled() throws Exception {
		File file = folder.newFile("empty.xml");
		Files.write(file.toPath(), "<users><user><name/></user><user><name>bob</name></user></users>".getBytes("UTF-8"));
		DOMData data = DOMData.getInstance(file.getPath());
		// Removes the user whose name is bob; the first user's empty name element must not stop
		// the search.
		data.removeParentNode("name", "bob");
		assertEquals(1, data.getElements("user").getLength());
		data.updateNodeValue(data.getElements("user").item(0), "name", "ann");
		assertEquals("ann", data.getNodeValue("name"));
	}

	@Test
	public void missingOrEmptyPathGivesNull() {
		assertNull(DOMData.getInstance(""));
		assertNull(DOMData.getInstance(new File(folder.getRoot(), "none.xml").getPath()));
	}
}
