/*
 * Builds three fruit beans, sorts the list by the name property with Sorter, and adds one fruit
 * element per bean under the DOMData root of a document loaded from a temporary file.
 * DOMHelper.addTextElement receives each bean, the property names name and price, and the new
 * element. The finished document is then serialized with an indenting Transformer and printed.
 */
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.belrevan.common.util.Sorter;
import net.belrevan.common.util.xml.DOMData;
import net.belrevan.common.util.xml.DOMHelper;
import org.w3c.dom.Element;

/** Sorts a few beans by a property and writes them into an XML document. */
public class Example {

	public static class Fruit {
		private String name;
		private String price;

		public Fruit(String name, String price) {
			this.name = name;
			this.price = price;
		}

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}
	}

	public static void main(String[] args) throws Exception {
		List<Fruit> fruits = new ArrayList<>();
		fruits.add(new Fruit("pear", "3.20"));
		fruits.add(new Fruit("apple", "2.50"));
		fruits.add(new Fruit("cherry", "8.00"));
		// Sorts the list in place by name, giving apple, cherry, pear, and the elements below are
		// created in that order.
		Sorter.sort(fruits, "name");

		File file = File.createTempFile("fruits", ".xml");
		file.deleteOnExit();
		// The path is handed to DOMData.getInstance on the next line, so the file gets a single
		// fruits element first.
		Files.write(file.toPath(), "<fruits/>".getBytes("UTF-8"));
		DOMData data = DOMData.getInstance(file.getPath());
		for (Fruit fruit : fruits) {
			// One new fruit element per bean under the node getRoot returns; the loop keeps the
			// sorted order.
			Element element = data.createElement(data.getRoot(), "fruit");
			DOMHelper.addTextElement(fruit, new String[] { "name", "price" }, data, element);
		}

		// newTransformer without a stylesheet is the identity transform, so the DOM is copied as
		// it is and INDENT only adds line breaks and indentation.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(data.getDocument()), new StreamResult(out));
		System.out.println(out);
	}
}
