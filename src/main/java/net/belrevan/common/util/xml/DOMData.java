/*
 * Parses an XML file into a W3C DOM Document through JAXP and edits it in memory: it adds text,
 * CDATA and empty elements, sets and updates attributes, finds elements by tag name or by
 * attribute value, removes elements and derives numbers from attributes or text. getInstance
 * caches one instance per path string in a static table and parses the file again on every call,
 * even for a cached path, so all callers that use the same path share one object whose document is
 * replaced on each request. Most lookups scan getElementsByTagName in document order or a parent's
 * direct children and act only on the first match. Nothing in the class writes the document back
 * to disk.
 */
package net.belrevan.common.util.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.belrevan.common.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public final class DOMData {
	private static final Logger	logger			= LoggerFactory.getLogger(DOMData.class);
	/**
	 * Static and shared by every caller; it is read and written only inside the synchronized
	 * getInstance. Keys are compared as exact strings, so "a.xml" and "./a.xml" get separate
	 * entries.
	 */
	private static Hashtable	xmlFileTable	= new Hashtable();
	/**
	 * Null after a failed parse, and every instance method that reads it then throws
	 * NullPointerException.
	 */
	private Document			document;

	/**
	 * 调用该方法生产XML文件的对象,如果已存在已经读取的文件，就重新读取后取出
	 *
	 * @param xmlPath
	 *            xml文件路径
	 * @return 读取失败时返回null
	 */
	public static synchronized DOMData getInstance(String xmlPath) {
		// Null or empty paths return null and add nothing to the cache.
		if(xmlPath == null || "".equals(xmlPath)) {
			return null;
		}
		DOMData domData = (DOMData) (xmlFileTable.get(xmlPath));
		if(domData != null) {
			// If the reload fails, the cached entry stays, but readXML has cleared its document.
			if(!domData.readXML(xmlPath)) {
				return null;
			}
			xmlFileTable.remove(xmlPath);
			xmlFileTable.put(xmlPath, domData);
			return domData;
		}

		// First request for a path: the instance is cached only after a successful parse, so a
		// path that fails to parse is tried again on the next call.
		DOMData newDomData = new DOMData();
		if(!newDomData.readXML(xmlPath)) {
			return null;
		}
		xmlFileTable.put(xmlPath, newDomData);

		return newDomData;
	}




	/**
	 * 读取XML文件
	 * */
	private boolean readXML(String xmlPath) {
		// The document is replaced only by a finished parse, so users of this instance never see it
		// missing mid-reload; a failed parse leaves it null instead of stale.
		DocumentBuilderFactory docbf = DocumentBuilderFactory.newInstance();
		try {
			if(logger.isDebugEnabled()) {
				logger.debug("读取得XML路径 : " + xmlPath);
			}
			docbf.setIgnoringElementContentWhitespace(true);
			// 不解析外部实体
			docbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder documentBuilder = docbf.newDocumentBuilder();
			// DocumentBuilder.parse(String) takes its argument as a URI, so a plain path has to
			// resolve as one.
			document = documentBuilder.parse(xmlPath);
			return true;
		} catch(ParserConfigurationException e) {
			logger.error("格式化xml发生错误",e);
			document = null;
			return false;
		} catch(SAXException e) {
			logger.error("SAX解析xml发生错误",e);
			document = null;
			return false;
		} catch(IOException e) {
			logger.error("XML文件不存在",e);
			document = null;
			return false;
		}
	}

	/**
	 * 获取xml中原始的Document对象,可用于Xpath
	 *
	 * @return Document
	 */
	public Document getDocument() {
		return document;
	}

	/**
	 * 获取XML的根元素
	 *
	 * @return Element
	 */
	public Element getRoot() {
		// getDocumentElement is null for a document with no root, and the getNodeName call in the
		// debug log would then throw.
		Element root = document.getDocumentElement();
		if(logger.isDebugEnabled()) {
			logger.debug("xml根节点 : " + root.getNodeName());
		}
		return root;
	}

	/**
	 * xml创建文本型Element元素
	 *
	 * @param parNode
	 *            父节点
	 * @param elementName
	 *            Element名称
	 * @param value
	 *            值
	 */
	public void createTextElement(Node parNode, String elementName, String value) {
		value = StringUtil.transNullToString(value);

		// 先创建节点，然后添加Text
		Element element = document.createElement(elementName);
		// The new element goes in as the last child of parNode; the text is attached afterwards,
		// so the element ends up with exactly one text child.
		parNode.appendChild(element);
		// 再创建Text元素
		Text text = document.createTextNode(value);
		element.appendChild(text);
	}

	/**
	 * xml创建文本型Element元素,并用CDATA区块封装
	 *
	 * @param parNode
	 *            父节点
	 * @param elementName
	 *            Element名称
	 * @param value
	 *            值
	 */
	public void createCDATAElement(Node parNode, String elementName, String value) {
		// A null value becomes an empty CDATA section rather than reaching createCDATASection.
		value = (value != null ? value : "");

		// 先创建节点，然后添加Text
		Element element = document.createElement(elementName);
		parNode.appendChild(element);
		// CDATA元素
		Text text = document.createCDATASection(value);
		element.appendChild(text);
	}

	/**
	 * xml创建元素
	 *
	 * @param parNode
	 *            父节点
	 * @param elementName
	 *            标签名称
	 * @param value
	 *            值
	 * @param isCDATA
	 *            是否文本字段
	 */
	public void createElement(Node parNode, String elementName, String value,
			boolean isCDATA) {
		value = (value != null ? value : "");

		// 先创建节点，然后添加Text
		Element element = document.createElement(elementName);
		parNode.appendChild(element);
		Text text = null;
		// 判断是否CDATA节点
		if(isCDATA) {
			text = document.createCDATASection(value);
		} else {
			// 再创建Text元素
			text = document.createTextNode(value);
		}

		element.appendChild(text);
	}

	/**
	 * ** 向父节点添加子节点 ******
	 *
	 * @param parNode
	 *            父节点
	 * @param elementMap
	 *            子节点集合
	 */
	public void createElement(Node parNode, Map elementMap) {

		// Children are added in the map's iteration order, e.g. insertion order for a
		// LinkedHashMap; keys and values are cast to String, so other types throw
		// ClassCastException.
		Set set = elementMap.entrySet();
		Iterator iterator = set.iterator();
		Map.Entry entry = null;

		Element element = null;
		Text text = null;
		// 添加新创建子节点
		while(iterator.hasNext()) {
			entry = (Map.Entry) iterator.next();

			// 先添加元素节点
			element = document.createElement((String) (entry.getKey()));
			parNode.appendChild(element);
			// 后添加Text元素
			text = document.createTextNode((String) (entry.getValue()));
			element.appendChild(text);
		}
	}

	/**
	 * 创建元素
	 *
	 * @param parNode
	 *            父节点
	 * @param elementName
	 *            元素
	 */
	public Element createElement(Node parNode, String elementName) {
		// Returns the empty element so callers can nest further children or attributes under it.
		Element element = document.createElement(elementName);
		parNode.appendChild(element);
		return element;
	}

	public Element newRoot(String rootElementName) {
		Element root = document.createElement(rootElementName);
		// A DOM Document can hold only one element child, so this works only while the document
		// has no root yet.
		document.appendChild(root);
		return root;
	}

	/**
	 * 根据需时Element的名称得出对应该名字的标签集合
	 *
	 * @param elementName
	 *            元素名称
	 * @return Element集合
	 */
	public NodeList getElements(String elementName) {
		if(logger.isDebugEnabled()) {
			logger.debug("需要获取Element的名称为 : " + elementName);
		}
		// The list is live and covers all descendants in document order, whatever their depth.
		return document.getElementsByTagName(elementName);
	}

	/**
	 * 设置属性
	 *
	 * @param node
	 *            Node节点
	 * @param attName
	 *            标签名称
	 * @param attValue
	 *            标签的值
	 */
	public void setAttribute(Node node, String attName, String attValue) {
		attValue = StringUtil.transNullToString(attValue);
		((Element) node).setAttribute(attName, attValue);
	}

	/**
	 * 设置属性
	 *
	 * @param node
	 *            Node节点
	 * @param attMap
	 *            标签的名称,值集合
	 */
	public void setAttributes(Node node, Map attMap) {
		Set set = attMap.entrySet();
		Iterator iterator = set.iterator();
		while(iterator.hasNext()) {
			// 获取键集合
			Map.Entry keyEntry = (Map.Entry) (iterator.next());
			((Element) node).setAttribute(((String) (keyEntry.getKey()))
					.trim(), ((String) (keyEntry.getValue())).trim());
		}
	}

	/**
	 * 更新指定节点的具体的某个属性的值；
	 *
	 * @param node
	 *            节点
	 * @param attName
	 *            属性的名称
	 * @param attValue
	 *            属性的新值
	 */
	public void updateAttribute(Node node, String attName, String attValue) {
		NamedNodeMap namedNodeMap = node.getAttributes();
		// getNamedItem returns null when the attribute is missing, so this updates only attributes
		// that already exist; use setAttribute to create one.
		Node tempNode = namedNodeMap.getNamedItem(attName);
		tempNode.setNodeValue(attValue);
	}

	/**
	 * 设置节点的值。 当节点是文本或者CDATA时支持
	 *
	 * @param currentNode
	 *            当前节点
	 * @param newValue
	 *            新值
	 */
	public void setNodeValue(Node currentNode, String newValue) {
		// 空元素时添加文本节点
		if(currentNode.getFirstChild() == null) {
			currentNode.appendChild(document.createTextNode(newValue));
		}
		// 判断是否文本节点
		else if(currentNode.getFirstChild().getNodeType() == Node.TEXT_NODE) {
			currentNode.getFirstChild().setNodeValue(newValue);
		}
		// 判断是否CDATA节点
		else if(currentNode.getFirstChild().getNodeType() == Node.CDATA_SECTION_NODE
				&& currentNode.getFirstChild().getNodeValue().length() > 0) {
			currentNode.getFirstChild().setNodeValue(newValue);
		}
	}

	/**
	 * 移除标签的名称
	 *
	 * @param nodeName
	 *            标签名称
	 */
	public void removeNode(String nodeName) {
		// ------先获得所有的标签名是nodeName的标签
		NodeList nodeList = document.getElementsByTagName(nodeName);
		Node node = null;
		// The loop stops after one removal, so the live list shifting after removeChild is never
		// read again.
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否元素节点和标签名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(nodeName)) {
				node.getParentNode().removeChild(node);
				break;// 只删除1条符合条件的数据
			}
		}
	}

	/**
	 * 移除符合节点的属性值的节点信息
	 *
	 * @param nodeName
	 *            节点名称
	 * @param attName
	 *            标签的名称
	 * @param currentAttValue
	 *            当前属性的值
	 */
	public void removeNodeByAttribute(String nodeName, String attName,
			String currentAttValue) {
		// --------先获得所有的标签名是nodeName的标签
		NodeList nodeList = document.getElementsByTagName(nodeName);
		Node node = null;
		NamedNodeMap attrs = null;
		Node attNode = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(nodeName)) {
				attrs = node.getAttributes();
				attNode = attrs.getNamedItem(attName);
				// Elements without the attribute are skipped; the value has to match exactly, e.g.
				// ("user","id","3") removes the first <user id="3">.
				if(attNode != null
						&& attNode.getNodeValue().equals(currentAttValue)) {
					node.getParentNode().removeChild(node);
					break;// 我们只是删除一条符合条件的数据
				}
			}
		}
	}

	/**
	 * 删除指定节点的父节点 (仅限子节点的值唯一)
	 *
	 * @param nodeName
	 *            节点的名称
	 * @param nodeValue
	 *            节点的值
	 */
	public void removeParentNode(String nodeName, String nodeValue) {

		// ------先获得所有的标签名是nodeName的标签
		NodeList nodeList = document.getElementsByTagName(nodeName);
		Node node = null;
		List list = new ArrayList();
		Node nodeChild = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);

			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(nodeName)
					&& node.getFirstChild() != null
					&& node.getFirstChild().getNodeValue().equals(nodeValue)) {
				list.add(node);
				break;
			}
		}
		// 开始删除符合条件的节点
		Object[] object = list.toArray();
		Node tempNode = null;
		for(int i = 0, length = object.length; i < length; i++) {
			tempNode = (Node) (object[i]);
			// The matched node's parent is the node removed, so in the example above the whole
			// <user> element goes, not just <name>.
			tempNode.getParentNode().getParentNode().removeChild(
					tempNode.getParentNode());
		}
	}

	/**
	 * 返回所有的带各种属性的节点的名称是主键的最大数
	 *
	 * @param elementName
	 *            元素的名称
	 * @param primaryKey
	 *            主键的属性
	 * @return 最大值
	 */
	public int getMaxAttributeKey(String elementName, String primaryKey) {

		// 获得所有的标签名是elementName的节点
		NodeList nodeList = document.getElementsByTagName(elementName);
		Node node = null;
		NamedNodeMap attrs = null;
		Node attrId = null;
		// Starting at 0 means no matches, or only negative keys, give 0; for keys 3, 7 and 5 the
		// result is 7.
		int maxNum = 0;
		int tempMaxNum = 0;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(elementName)) {
				attrs = node.getAttributes();
				attrId = attrs.getNamedItem(primaryKey);
				if(attrId != null) {
					// Integer.parseInt is not guarded, so a non-numeric key value throws
					// NumberFormatException out of the method.
					tempMaxNum = Integer.parseInt(attrId.getNodeValue());
					if(tempMaxNum > maxNum) {
						maxNum = tempMaxNum;
					}
				}
			}
		}
		return maxNum;
	}

	/**
	 * 根据属性的值选择节点
	 *
	 * @param elementName
	 *            元素的名称
	 * @param attName
	 *            属性的名称
	 * @param primaryKeyValue
	 *            主键的值
	 * @return 找到的节点,未找到时返回null
	 */
	public Node selectNodeByAttribute(String elementName, String attName,
			String primaryKeyValue) {

		// ------所有的节点和标签名是elementName的节点
		NodeList nodeList = document.getElementsByTagName(elementName);
		Node node = null;
		NamedNodeMap attrs = null;
		Node attrNode = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(elementName)) {
				attrs = node.getAttributes();
				attrNode = attrs.getNamedItem(attName);
				if(attrNode != null
						&& attrNode.getNodeValue().equals(primaryKeyValue)) {
					if(logger.isDebugEnabled()) {
						logger.debug("选择的节点 : " + node.toString());
					}
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * 根据节点名称选择结点,并且更新其值
	 *
	 * @param parNode
	 *            父级节点
	 * @param elementName
	 *            节点名称
	 * @param newValue
	 *            需要更新的值
	 */
	public void updateNodeValue(Node parNode, String elementName,
			String newValue) {

		// Only direct children of parNode are searched, unlike the document-wide lookups; the
		// first element with that name is updated under setNodeValue's first-child rules.
		NodeList nodeList = parNode.getChildNodes();
		Node node = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& elementName.equals(node.getNodeName())) {
				setNodeValue(node, newValue);

				if(logger.isDebugEnabled()) {
					logger.debug("更新节点 " + node.getNodeName() + "value : "
							+ newValue);
				}
				break;
			}
		}
	}

	/**
	 * 根据节点属性的值选择具体的结点,并更新其值
	 *
	 * @param parNode
	 *            父级节点
	 * @param elementName
	 *            元素的名称
	 * @param attName
	 *            属性的名称
	 * @param attValue
	 *            属性的值
	 * @param newValue
	 *            需要更新的值
	 */
	public void updateNodeValue(Node parNode, String elementName,
			String attName, String attValue, String newValue) {

		// 所有的节点和标签名是elementName的节点
		NodeList nodeList = parNode.getChildNodes();
		Node node = null;
		NamedNodeMap attrs = null;
		Node attrNode = null;

		// 根据属性选择具体的节点
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& elementName.equals(node.getNodeName())) {
				attrs = node.getAttributes();
				attrNode = attrs.getNamedItem(attName);
				if(attrNode != null && attrNode.getNodeValue().equals(attValue)) {
					if(logger.isDebugEnabled()) {
						logger.debug("选择的节点 : " + node.toString());
					}

					setNodeValue(node, newValue);

					if(logger.isDebugEnabled()) {
						logger.debug("更新节点 " + node.getNodeName() + "的值为 : "
								+ newValue);
					}
					return;
				}
			}
		}
	}

	/**
	 * 根据标签值修改值的大小
	 *
	 * @param strElementName
	 *            元素的名称
	 * @param strValue
	 *            新值
	 */
	public void upNodeValue(String strElementName,
			String strValue) {
		NodeList nodeList = document.getElementsByTagName(strElementName);
		// Only the first element with this name in the whole document is considered; item(0) is
		// null when there is none, which makes the next line throw.
		Node node = nodeList.item(0);
		if(node.getNodeType() == Node.ELEMENT_NODE
				&& strElementName.equals(node.getNodeName())) {
			// The private setElementValue overwrites the first text child, or the first CDATA
			// child that is not blank.
			setElementValue(node, strValue);
			if(logger.isDebugEnabled()) {
				logger.debug("更新节点 " + node.getNodeName() + "value : "
						+ strValue);
			}
		}
	}
	/**
	 * 根据标签值修改值的大小
	 *
	 * @param nodeElement
	 *            父级节点
	 * @param strElementName
	 *            元素的名称
	 * @param strValue
	 *            新值
	 */
	private void upNodeValue(Node nodeElement, String strElementName,
			String strValue) {
		// Searches only the direct children of nodeElement and updates the first one whose name
		// matches.
		NodeList nodeList = nodeElement.getChildNodes();
		Node node = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& strElementName.equals(node.getNodeName())) {
				setElementValue(node, strValue);
				if(logger.isDebugEnabled()) {
					logger.debug("更新节点 " + node.getNodeName() + "value : "
							+ strValue);
				}
				break;
			}
		}
	}

	// ======================================================================================
	// ======================================================================================
	// =============================== 以下方法尽量不要用 ======================================
	// ======================================================================================
	// ======================================================================================
	/**
	 * 根据元素名称获取某一元素的文本节点
	 *
	 * @param strElementName
	 *            元素名称
	 * @return 文本节点的值
	 */
	public String getNodeValue(String strElementName) {
		NodeList nodeList = document.getElementsByTagName(strElementName);
		String strValue = "";
		// Every match overwrites strValue, so the last element in document order wins: for
		// <a>1</a><a>2</a> the result is "2", and "" when nothing matches.
		for(int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(strElementName)) {
				strValue = getElementValue(node);
				logger.info("getNodeValue : " + node.getNodeName() + "-->"
						+ strValue);
			}
		}
		return strValue;
	}

	// ======================================================================================
	// ======================================================================================
	// ============================= 以下方法是知道父节点，而去修改子节点,修改以下的方法前,确定子节点值唯一
	// ======================================================================================
	// ======================================================================================
	/**
	 * 修改节点的值（文本节点值）
	 *
	 * @param eleNode
	 *            父级节点
	 * @param value
	 *            新值
	 */
	private String setElementValue(Node eleNode, String value) {
		// Children are scanned in order; any text node is overwritten, even a blank one, while a
		// blank CDATA is skipped. For <a><![CDATA[ ]]>old</a> the text "old" is replaced. The
		// argument is returned unchanged whether or not anything was written.
		NodeList children = eleNode.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			int nodeType = node.getNodeType();
			// 文本节点
			if(nodeType == Node.TEXT_NODE) {
				node.setNodeValue(value);
				break;
			}
			// CDATA 节点
			else if(nodeType == Node.CDATA_SECTION_NODE) {
				if(node.getNodeValue().trim().length() > 0) {
					node.setNodeValue(value);
					break;
				}
			}
		}
		return value;
	}

	/**
	 * 获取元素的值（文本节点值）
	 *
	 * @param eleNode
	 *            xml元素型
	 * @return String 该节点的值
	 */
	private String getElementValue(Node eleNode) {
		// Follows the same selection as setElementValue: the first text node, or the first CDATA
		// section that is not blank, and "" when there is neither.
		String value = "";
		NodeList children = eleNode.getChildNodes();
		for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			int nodeType = node.getNodeType();
			// 文本节点
			if(nodeType == Node.TEXT_NODE) {
				value = node.getNodeValue();
				break;
			}
			// CDATA 节点
			else if(nodeType == Node.CDATA_SECTION_NODE) {
				if(node.getNodeValue().trim().length() > 0) {
					value = node.getNodeValue();
					break;
				}
			}
		}
		return value;
	}

	/**
	 * 返回所有的带各种属性的节点的名称是主键的最大数
	 *
	 * @param elementName
	 *            元素的名称
	 * @return 最大值
	 */
	public int getMaxNodeId(String elementName) {
		// 获得所有的标签名是elementName的节点
		NodeList nodeList = document.getElementsByTagName(elementName);
		Node node = null;
		NamedNodeMap attrs = null;
		Node attrId = null;
		// Same computation as getMaxAttributeKey with the attribute name fixed to "id".
		int maxNum = 0;
		int tempMaxNum = 0;

		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(elementName)) {
				attrs = node.getAttributes();
				attrId = attrs.getNamedItem("id");
				if(attrId != null) {
					tempMaxNum = Integer.parseInt(attrId.getNodeValue());
					if(tempMaxNum > maxNum) {
						maxNum = tempMaxNum;
					}
				}
			}
		}
		return maxNum;
	}

	/**
	 * 属性递增与递减(备注:适合只有一个文本子节点的元素操作)
	 *
	 * @param parNode
	 *            父级节点
	 * @param elementName
	 *            元素的名称
	 * @param mode
	 *            increase 递增 decrease 递减
	 */
	public void idElementValue(Node parNode, String elementName, String mode) {
		// Acts only on the first direct child named elementName and only on its first text child:
		// "4" becomes "5" with increase and "3" with decrease. Any other mode leaves the value
		// unchanged, non-numeric text throws NumberFormatException, and increasing 2147483647
		// gives -2147483648 through int overflow.
		NodeList nodeList = parNode.getChildNodes();
		Node node = null;
		Node chiNode = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& elementName.equals(node.getNodeName())) {
				NodeList children = node.getChildNodes();
				for(int j = 0; j < children.getLength(); j++) {
					chiNode = children.item(j);
					int nodeType = chiNode.getNodeType();
					// 文本节点
					if(nodeType == Node.TEXT_NODE) {
						if("increase".equals(mode)) {
							chiNode.setNodeValue(String.valueOf(Integer
									.parseInt(chiNode.getNodeValue()) + 1));
						} else if("decrease".equals(mode)) {
							chiNode.setNodeValue(String.valueOf(Integer
									.parseInt(chiNode.getNodeValue()) - 1));
						}
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * 获得单个的节点
	 *
	 * @param elementName
	 *            节点的名称
	 * @param primaryId
	 *            节点的id属性值
	 * @return Node
	 */
	public Node getSelElement(String elementName, int primaryId) {
		// ------所有的节点和标签名是elementName的节点
		NodeList nodeList = document.getElementsByTagName(elementName);
		Node node = null;
		NamedNodeMap attrs = null;
		Node attrId = null;
		for(int i = 0; i < nodeList.getLength(); i++) {
			node = nodeList.item(i);
			// 判断是否为元素节点和符合节点名称
			if(node.getNodeType() == Node.ELEMENT_NODE
					&& node.getNodeName().equals(elementName)) {
				attrs = node.getAttributes();
				attrId = attrs.getNamedItem("id");
				// Each id is parsed before it is compared, so a non-numeric id on an earlier
				// matching element throws before a later match can be reached.
				if(attrId != null
						&& Integer.parseInt(attrId.getNodeValue()) == primaryId) {
					if(logger.isDebugEnabled()) {
						logger.debug("选择的节点 : " + node.toString());
					}
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * 更新指定节点一子节点的值
	 *
	 * @param node
	 *            指定节点(父级节点)
	 * @param elementName
	 *            子节点名称
	 * @param strValue
	 *            子节点新值
	 */
	public void modifyElementValue(Node node, String elementName,
			String strValue) {
		// Delegates to the private upNodeValue: the first direct child of node named elementName
		// gets strValue in its first text child, or in its first CDATA child that is not blank.
		upNodeValue(node, elementName, strValue);
	}
}
