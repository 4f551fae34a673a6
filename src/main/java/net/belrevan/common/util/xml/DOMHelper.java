package net.belrevan.common.util.xml;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.belrevan.common.exception.XMLException;
import net.belrevan.common.util.reflect.ReflectUtil;

import org.w3c.dom.Node;

/**
 * 对XML取得Object 对象的包装与解包
 */
public final class DOMHelper {

    /**
     * 把对象的各个属性值转成xml文本节点
     *
     * @param object 对象
     * @param sequence Sequence
     * @param domData DOMData
     * @param parNode 父节点
     * @throws XMLException Exception
     */
    public static void addTextElement(Object object, String[] sequence, DOMData domData,
            Node parNode) throws XMLException {
        // Each name in sequence is a property name and also the element name. Elements are added
        // in array order. A null property value throws NullPointerException from toString.
        String elementName = null;
        for (int i = 0; i < sequence.length; i++) {
            elementName = sequence[i];
            domData.createTextElement(parNode, elementName, ReflectUtil.getGetter(object.getClass(), elementName).get(object).toString());
        }
    }

    /**
     * 根据对象属性名和属性值进行xml元素节点的更新操作
     *
     * @param object 对象
     * @param sequence Sequence
     * @param domData DOMData
     * @param parNode 父节点
     * @throws XMLException Exception
     */
    public static void updateNodeValue(Object object, String[] sequence, DOMData domData, Node parNode) throws XMLException {
        String elementName = null;
        for (int i = 0; i < sequence.length; i++) {
            elementName = sequence[i];
            // Properties with no matching child element are skipped silently by
            // DOMData.updateNodeValue.
            domData.updateNodeValue(parNode, elementName, ReflectUtil.getGetter(object.getClass(), elementName).get(object).toString());
        }
    }

    /**
     * 根据map集合以键值对的形式进行对xml元素节点更新操作
     *
     * @param propertyMap 元素名称与新值的集合
     * @param domData DOMData
     * @param parNode 父节点
     * @throws XMLException Exception
     */
    public static void updateNodeValue(Map propertyMap, DOMData domData, Node parNode) throws XMLException {
        // Keys and values must be Strings, or the casts fail.
        Set set = propertyMap.entrySet();
        Iterator iterator = set.iterator();
        Map.Entry entry = null;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            domData.updateNodeValue(parNode, (String) entry.getKey(), (String) entry.getValue());
        }
    }
}
