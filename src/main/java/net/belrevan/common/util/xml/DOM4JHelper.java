/*
 * Keeps one dom4j Document per instance, loaded from a file path or an input stream, or built new
 * around a single root element, then read and edited through XPath strings of the form "//" + name
 * and written out to a file. The constructor's source has to be opened with openXML(boolean), or a
 * document made with createXML or openXML(String), before any get, set or add call, since every
 * one of them works on the document field. Failures are caught inside each method and printed or
 * logged rather than thrown; the getters then return null and the setters change nothing.
 */
package net.belrevan.common.util.xml;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DOM4JHelper {
	/**
	 * Used only by openXML(boolean); every other method reports errors through System.out.
	 */
	private static final Logger logger = LoggerFactory.getLogger(DOM4JHelper.class);
	/**
	 * Source read by openXML(boolean) and the target of saveXML(); a non-empty path wins over the
	 * stream.
	 */
	private String			XMLPath	= null;
	/**
	 * Null until an open or create succeeds; a failed open leaves whatever document was there
	 * before.
	 */
	private Document		document	= null;
	/**
	 * Read only when XMLPath is null or empty.
	 */
	private InputStream in;
	/**
	 * 构造函数(使用该构造函数后，需要执行createXML)
	 */
	public DOM4JHelper() {

	}

	public DOM4JHelper(String XMLPath) {
		this.XMLPath = XMLPath;
	}
	public DOM4JHelper(InputStream in) {
		this.in = in;
	}

	/**
	 * 打开XML
	 *
	 * @param validation
	 *            是否进行验证
	 */
	public void openXML(boolean validation) {
		try {
			SAXReader reader = new SAXReader();
			// Comments are dropped while reading, so they are also missing from anything saved
			// later.
			reader.setIgnoreComments(true);
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// When validation is requested, the external DTD is still loaded.
			if(!validation){
				// 设置非验证模式
				reader.setValidation(false);
				// 设置不包括inside DTD declarations
				reader.setIncludeInternalDTDDeclarations(false);
				// 设置不包括external DTD declarations
				reader.setIncludeExternalDTDDeclarations(false);
				// 设置不加载外部DTD
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}

			// When both a path and a stream are given, only the file is read and the stream is
			// left untouched.
			if(XMLPath!=null&&!"".equals(XMLPath)){
				File file = new File(XMLPath);
				document = reader.read(file); // 在这里读取XML
			}else if(in!=null && !"".equals(in)){
				document = reader.read(in);
			}

		} catch(Exception e) {
			// The document is assigned only after a complete read, so on failure it keeps its
			// earlier value, which is null on a first open.
			e.printStackTrace();
			logger.error("openXML() Exception:"+e.getMessage());
		}
	}

	/**
	 * 创建一个XML
	 */
	public void createXML(String rootName) {
		try {
			// Replaces any document already held; XMLPath is not touched, so saveXML() still
			// writes to the path given to the constructor.
			document = DocumentHelper.createDocument();
			document.addElement(rootName);
			System.out.println("createXML() successful...");
		} catch(Exception e) {
			System.out.println("createXML() Exception:" + e.getMessage());
		}
	}

	/**
	 * 在根下添加一个节点
	 *
	 * @param nodeName
	 *            节点名称
	 * @param nodeValue
	 *            节点值
	 */
	public void addNodeFromRoot(String nodeName, String nodeValue) {
		// There is no try block here, so calling this before a document exists throws instead of
		// printing.
		Element root = document.getRootElement(); // 先获取元素(即是节点)
		Element level1 = root.addElement(nodeName);
		level1.addText(nodeValue);
	}

	/**
	 * 打开指定路径的XML
	 */
	public void openXML(String filePath) {
		try {
			// Only the two external-entity features are set; the DTD settings are left as
			// SAXReader has them.
			SAXReader saxReader = new SAXReader();
			// 不解析外部实体
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// SAXReader.read(String) takes the argument as a system ID (a URL or file name);
			// XMLPath is not changed, so saveXML() does not write back to this file.
			document = saxReader.read(filePath);
			System.out.println("openXML(String filePath) successful ...");
		} catch(Exception e) {
			System.out.println("openXML() Exception:" + e.getMessage());
		}
	}

	/**
	 * 保存xml (所有操作后)
	 */
	public void saveXML() {
		try {
			// FileWriter truncates the target and writes in the platform default charset; closing
			// in finally releases the file even when write fails.
			XMLWriter output = new XMLWriter(new FileWriter(new File(XMLPath)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
			System.out.println("saveXML() successful ...");
		} catch(Exception e) {
			System.out.println("saveXML() Exception:" + e.getMessage());
		}
	}

	/**
	 * 把XML保存到指定的路径(所有操作后)
	 *
	 * @param toFilePath
	 *            XML存放路径
	 */
	public void saveXML(String toFilePath) {
		// Errors are printed rather than thrown.
		try {
			// Same as saveXML(), but it writes to the given path and does not print on success.
			XMLWriter output = new XMLWriter(new FileWriter(new File(
					toFilePath)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch(Exception e) {
			System.out.println("saveXML() Exception:" + e.getMessage());
		}
	}



	/**
	 * 通过xpath(path,name)获取XML某一节点的值
	 *
	 * @param nodeName
	 *            节点的名称
	 * @return 该节点的值
	 */
	public String getElementValue(String nodeName) {
		try {
			// "//" + name selects the first match at any depth in document order, and the name
			// goes into the XPath as written, so a predicate such as item[@id='3'] also works.
			Node node = document.selectSingleNode("//" + nodeName);
			// When nothing matches, node is null, the NullPointerException is caught below, and
			// the method returns null.
			return node.getText();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("getElementValue() Exception：" + e.getMessage());
			return null;
		}
	}

	/**
	 * 通过xpath(path,name)获取XML某一节点的值
	 *
	 * @param nodeName
	 *            节点的名称
	 * @param childNodeName
	 *            叶子节点
	 * @return 该节点的值
	 */
	public String getElementValue(String nodeName, String childNodeName) {
		try {
			// Matches the first childNodeName element sitting directly under any nodeName element,
			// e.g. //config/port.
			Node node = document.selectSingleNode("//" + nodeName + "/"
					+ childNodeName);
			return node.getText();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("getElementValue() Exception：" + e.getMessage());
			return null;
		}
	}

	public String getElementText(String nodeName, String childNodeName) {
		try {
			Node node = document.selectSingleNode("//" + nodeName + "/"
					+ childNodeName);
			// asXML returns the node's markup with its tags and attributes, where getElementValue
			// returns only the text.
			return node.asXML();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("getElementValue() Exception：" + e.getMessage());
			return null;
		}
	}

	/**
	 * 通过xpath(path,name)与属性获取XML某一节点的值
	 *
	 * @param nodeName
	 *            节点的名称
	 * @param childNodeName
	 *            叶子节点
	 * @param attributeName
	 *            叶子节点的属性
	 * @param attributeVale
	 *            属性的值
	 * @return 该节点的信息
	 */
	public String getElementTextByAttribute(String nodeName,
			String childNodeName, String attributeName, String attributeVale) {
		try {
			String xmlstring = null;
			// Gets every match, unlike the single-node lookups above.
			List list = document.selectNodes("//" + nodeName + "/"
					+ childNodeName);
			// Does not stop at the first hit, so the last matching element wins. An element
			// without the attribute is passed over.
			for(int i = 0; i < list.size(); i++) {
				Node node = (Node) list.get(i);
				if(node != null) {
					Element e = (Element) node;
					// The attributeVale argument is the receiver, so a null value throws; the
					// exception is caught and the method returns null.
					if(attributeVale.equals(e.attributeValue(attributeName))) {
						xmlstring = node.asXML();
					}
				}
			}
			return xmlstring;
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("getElementValue() Exception：" + e.getMessage());
			return null;
		}
	}

	/**
	 * 通过xmlpath(path,name)设置XML某一节点的值
	 *
	 * @param nodeName
	 *            节点的名称
	 * @param nodeValue
	 *            新节点的值
	 */
	public void setElementValue(String nodeName, String nodeValue) {
		try {
			Node node = document.selectSingleNode("//" + nodeName);
			// setText replaces all of the element's content; when nothing matches, the null node's
			// exception is caught and the document stays unchanged.
			node.setText(nodeValue);
		} catch(Exception e) {
			System.out.println("setElementValue() Exception:" + e.getMessage());
		}
	}

	/**
	 * 通过xmlpath(path,name)设置XML某一节点的值
	 *
	 * @param nodeName
	 *            节点的名称
	 * @param childNodeName
	 *            叶子节点
	 * @param nodeValue
	 *            新节点的值
	 */
	public void setElementValue(String nodeName, String childNodeName,
			String nodeValue) {
		try {
			Node node = document.selectSingleNode("//" + nodeName + "/"
					+ childNodeName);
			// Same rules as the one-name overload, but for the //nodeName/childNodeName path.
			node.setText(nodeValue);
		} catch(Exception e) {
			System.out.println("setElementValue() Exception:" + e.getMessage());
		}
	}

	/**
	 * Returns the live document, so changes made through it show in later saves; it is null before
	 * any successful open or create.
	 */
	public Document getDocument() {
		return document;
	}


}
