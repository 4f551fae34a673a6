/*
 * Checks DOMHelper's bean-to-XML helpers. An Item's properties are written as child text elements
 * of an existing element, in the order of a sequence array. Those elements are then updated from
 * another bean and from a map keyed by property name.
 */
package net.belrevan.common.util.xml;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class DOMHelperTest {

	public static class Item {
		private final String title;
		private final int count;

		public Item(String title, int count) {
			this.title = title;
			this.count = count;
		}

		public String getTitle() {
			return title;
		}

		public int getCount() {
			return count;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void beanPropertiesBecomeAndUpdateTextElements() throws Exception {
		File file = folder.newFile("items.xml");
		Files.write(file.toPath(), "<items><item/></items>".getBytes("UTF-8"));
		DOMData data = DOMData.getInstance(file.getPath());
		Element item = (Element) data.getElements("item").item(0);
		String[] sequence = { "title", "count" };

		DOMHelper.addTextElement(new Item("pen", 3), sequence, data, item);
		assertEquals("title", item.getFirstChild().getNodeName());
		// Text content joins the text of all children, so pen followed by 3 reads as pen3.
		assertEquals("pen3", item.getTextContent());

		DOMHelper.updateNodeValue(new Item("ink", 5), sequence, data, item);
		assertEquals("ink5", item.getTextContent());

		Map values = new HashMap();
		values.put("count", "9");
		// The map holds only count, so title keeps ink and only count changes to 9.
		DOMHelper.updateNodeValue(values, data, item);
		assertEquals("ink9", item.getTextContent());
	}
}
