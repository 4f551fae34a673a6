/*
 * Builds display text for exception messages: a key is looked up in the JbaseMessages resource
 * bundle and its pattern is filled with MessageFormat. When that fails, the arguments are joined
 * with commas instead.
 */
package net.belrevan.common;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageFormatter {

	private final static Logger logger = LoggerFactory.getLogger(MessageFormatter.class);
	private static final String  MESSAGES = "JbaseMessages";

	private MessageFormatter() {

	}

	public static String getMessage(Object[] arguments) {
		return getNoPatternMessage(arguments);
	}

	/**
	 * Any failure, such as a missing bundle or key or a malformed pattern, is logged only at debug
	 * level and falls back to the joined arguments.
	 */
	public static String getResourceMessage(String key, Object[] arguments) {
		try {
			String pattern = getPattern(key);
			if (pattern != null) {
				return MessageFormat.format(pattern, arguments);
			}

		} catch (Throwable ignore) {
			if (logger.isDebugEnabled()) {
				logger.debug("根据"+key+"从JbaseMessages资源文件中查找pattern错误: "+ignore.getMessage());
			}
		}
		return getNoPatternMessage(arguments);
	}

	private static String getPattern(String key) {
		ResourceBundle resourceBundle = getMessages();
		if (resourceBundle != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("find resource pattern :"+resourceBundle.getString(key) );
			}
			return resourceBundle.getString(key);
		}
		return null;
	}

	private static ResourceBundle getMessages() {
		return ResourceBundle.getBundle(MESSAGES);
	}

	private static String getNoPatternMessage(Object[] arguments) {
		if (arguments == null || arguments.length == 0) {
			return "";
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < arguments.length; i++) {
			buf.append(arguments[i]+ ", ");
		}
		// Trims the trailing separator: {"a", 5} builds "a, 5, " and ends as "a, 5".
		buf.setLength(buf.length() - 2);
		return buf.toString();
	}

}
