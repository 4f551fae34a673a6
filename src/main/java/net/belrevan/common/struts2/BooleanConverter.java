/*
 * Converts request strings to Boolean for Struts, reading only the first value: "true" or "1"
 * gives true, "false" or "0" gives false, and null or anything else gives null.
 */
package net.belrevan.common.struts2;

import java.util.Map;

import org.apache.struts2.util.StrutsTypeConverter;

/**
 * Boolean 转换器 <BR>
 */
public class BooleanConverter extends StrutsTypeConverter {
	public Object convertFromString(Map context, String[] values, Class toClass) {
		String value = values[0];
		if (value == null) {
			return null;
		} else if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
			return false;
		} else if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
			return true;
		}
		return null;
	}

	public String convertToString(Map context, Object o) {
		Boolean value = (Boolean) o;
		return String.valueOf(value);
	}
}
