package net.belrevan.common.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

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
		helper.setElementValue("config", "port", "22");
		assertEquals("b", helper.getElementValue("host"));
		helper.saveXML();

		DOM4JHelper reopened = new DOM4JHelper(path);
		reopened.openXML(false);
		assertEquals("b", reopened.getElementValue("host"));
		assertEquals("22", reopened.getElementValue("config", "port"));
		assertEquals("<port>22</port>", reopened.getElementText("config", "port"));
		assertNull(reopened.getElementValue("missing"));
	}
}
