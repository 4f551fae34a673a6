/*
 * Static helpers over the Servlet API: reading request parameters with fallbacks for missing or
 * non-numeric values, copying request parameters onto a bean's setters by reflection, and reading
 * or writing cookies, headers and request or session attributes. copyProperties drives
 * setBeanProperty, which finds the setter, converts the text through the parameter type's String
 * constructor and invokes it. A failure for one property is swallowed so the rest are still
 * copied. The class keeps no state besides its logger.
 */
package net.belrevan.common.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.belrevan.common.exception.NTRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Http工具类，主要封装了对Servlet对象的各种操作 */
public class HttpUtil {
	private static final Logger __logger = LoggerFactory.getLogger(HttpUtil.class);

	public static String getParameter(HttpServletRequest request, String parameter) {
		final String param = request.getParameter(parameter);
		// The debug message is only built when debug logging is on, so the StringBuilder work is
		// skipped otherwise.
		if (__logger.isDebugEnabled()) {
			__logger.debug(new StringBuilder("request.parameter(\"").append(parameter).append("\") = ").append(param).toString());
		}
		// A parameter that StringUtil.hasText rejects comes back as an empty string in place of
		// the raw value.
		return StringUtil.hasText(param) ? param : "";
	}

	public static int getIntParameter(HttpServletRequest request, String parameter, int defaultNum) {
		final String temp = request.getParameter(parameter);
		if (__logger.isDebugEnabled()) {
			__logger.debug(new StringBuilder("request.getInitParameter(\"").append(parameter).append("\") : ").append(temp).toString());
		}

		// An absent or empty parameter returns the default before parsing. A value such as "12a"
		// or " 5" fails Integer.parseInt and also yields the default.
		if (temp == null || "".equals(temp)) {
			return defaultNum;
		}

		try {
			return Integer.parseInt(temp);
		} catch (NumberFormatException numberFormatException) {
			return defaultNum;
		}
	}

	public static int getIntParameter(HttpServletRequest request, String parameter) {
		// Missing or non-numeric values become 0.
		return getIntParameter(request, parameter, 0);
	}

	public static int[] getIntParameters(HttpServletRequest request, String parameter, int defaultNum) {
		final String[] paramValues = request.getParameterValues(parameter);
		// An absent parameter gives null, not an array of defaults. Present values are converted
		// one by one, so ?id=3&id=x yields {3, defaultNum}.
		if (paramValues == null) {
			return null;
		}
		final int[] values = new int[paramValues.length];
		for (int i = 0; i < paramValues.length; i++) {
			try {
				values[i] = Integer.parseInt(paramValues[i]);
			} catch (NumberFormatException numberFormatException) {
				values[i] = defaultNum;
			}
		}
		return values;
	}

	public static void copyProperties(HttpServletRequest request, Object bean) {
		// Only the first value of each parameter is used, and each parameter name is taken as a
		// bean property name. A name with no matching property, or a value that cannot be
		// converted, raises NTRuntimeException; it is caught per parameter so the remaining
		// properties are still set.
		final Map paramMap = request.getParameterMap();
		final Set params = paramMap.entrySet();
		Map.Entry param = null;
		String name = null;
		String value = null;
		for (final Iterator it = params.iterator(); it.hasNext();) {
			param = (Map.Entry) it.next();
			name = (String) param.getKey();
			value = ((String[]) param.getValue())[0];
			try {
				HttpUtil.setBeanProperty(bean, name, value);
			} catch (NTRuntimeException e) {
				// ignore
			}
		}
	}

	/**
	 * 为Bean的属性赋值
	 */
	private static void setBeanProperty(Object bean, String propertyName, String propertyValue) {
		// errorInfo names the bean class and property and is appended to every failure message
		// below.
		final String errorInfo = new StringBuilder("class=").append(bean.getClass().getName()).append(",name=").append(propertyName).toString();
		PropertyDescriptor descriptor;
		try {
			// PropertyDescriptor looks up a read and a write method by the JavaBeans naming
			// pattern, so a property without them fails here.
			descriptor = new PropertyDescriptor(propertyName, bean.getClass());
		} catch (IntrospectionException e) {
			throw new NTRuntimeException(new StringBuilder("没有此Bean属性：").append(errorInfo).toString(), e);
		}
		final Method setter = descriptor.getWriteMethod();
		// a primitive property takes its wrapper's String constructor
		final Class paramClazz = MethodType.methodType(setter.getParameterTypes()[0]).wrap().returnType();
		Object paramValue;
		try {
			// Conversion relies on a public constructor taking one String: "42" for an int
			// property becomes Integer("42"). A char property fails because Character has no such
			// constructor, and "" for a number fails inside the constructor; both end as
			// NTRuntimeException.
			Constructor paramCtor = paramClazz.getConstructor(new Class[] { String.class });
			paramValue = paramCtor.newInstance(new Object[] { propertyValue });
		} catch (Exception e) {
			throw new NTRuntimeException(new StringBuilder("无法将String转换成Bean属性类型：").append(errorInfo).toString(), e);
		}
		try {
			// Reflective failures from the setter, including exceptions the setter throws itself,
			// are wrapped the same way.
			setter.invoke(bean, new Object[] { paramValue });
		} catch (Exception e) {
			throw new NTRuntimeException(new StringBuilder("无法将属性值赋入Bean：").append(errorInfo).toString(), e);
		}
	}

	public static String[] getParameterValues(HttpServletRequest request, String parameter) {
		final String[] param = request.getParameterValues(parameter);
		if (__logger.isDebugEnabled()) {
			// Appending the array logs its identity string, not its elements. null is returned
			// unchanged when the parameter is absent.
			__logger.debug(new StringBuilder("request.parameterValues[\"").append(parameter).append("\"]=").append(param).toString());
		}
		return param;
	}

	public static String getRemoteAddr(HttpServletRequest request) {
		return request.getRemoteAddr();
	}

	public static String getHeader(HttpServletRequest request, String headFlag) {
		return request.getHeader(headFlag);
	}

	public static void addCookie(HttpServletResponse response, String cookieName, String cookieValue, int time) {
		final Cookie cookie = new Cookie(cookieName, cookieValue);
		// time is in days and is converted to seconds: 7 gives 604800. The int product overflows
		// above 24855 days. Path "/" sends the cookie for every path on the host.
		cookie.setMaxAge(time * 24 * 60 * 60);
		cookie.setPath("/");
		if (__logger.isDebugEnabled()) {
			__logger.info(new StringBuilder("设置cookie : ").append(cookieName).toString());
		}
		response.addCookie(cookie);
	}

	public static String getCookieValue(HttpServletRequest request, String cookieName) {
		final Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			// Returns the value of the first cookie whose name matches exactly. No cookies at all,
			// or no match, gives null.
			for (int i = 0; i < cookies.length; i++) {
				if (cookieName.equals(cookies[i].getName())) {
					return cookies[i].getValue();
				}
			}
			return null;
		} else
			return null;
	}

	public static String getURI(HttpServletRequest request) {
		return request.getRequestURI();
	}
	
	public static void setAttribute(HttpSession session, String attrName, Object attrObject){
		session.setAttribute(attrName, attrObject);
	}
	
	public static Object getAttribute(HttpSession session, String attrName){
		if (session == null)
			return "";
		return session.getAttribute(attrName);
	}
	public static void removeAttribute(HttpSession session, String attrName){
		session.removeAttribute(attrName);
	}
	public static void setAttribute(HttpServletRequest request, String attrName, Object attrObject){
		request.setAttribute(attrName, attrObject);
	}
	
	public static Object getAttribute(HttpServletRequest request, String attrName){
		return request.getAttribute(attrName);
	}
}
