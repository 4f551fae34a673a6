/*
 * Static string helpers for blank checks, appending to an array, joining paths and replacing null.
 */
package net.belrevan.common.util;

/** 字符串工具类 */
public class StringUtil {

	/**
	 * 是否含有非空白字符
	 */
	public static boolean hasText(String str) {
		// A null string is false, and so is an empty or whitespace-only one; the loop stops at the
		// first non-whitespace character.
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 在数组末尾添加一个字符串，返回新数组；数组为null或为空时返回只含该字符串的数组
	 */
	public static String[] addStringToArray(String[] array, String str) {
		// A null or empty array gives a new one-element array; otherwise the array is copied into
		// one that is one slot longer.
		if (array == null || array.length == 0) {
			return new String[] { str };
		}
		String[] newArr = new String[array.length + 1];
		System.arraycopy(array, 0, newArr, 0, array.length);
		newArr[array.length] = str;
		return newArr;
	}

	/**
	 * 以目录path为基准解析相对路径relative，两者之间只用一个"/"连接
	 */
	public static String applyRelativePath(String path, String relative) {
		// Example: 'a' and 'b' give 'a/b', and 'a/' and '/b' give 'a/b'; only one leading slash is
		// removed, so '//b' gives 'a//b'.
		String folder = path.endsWith("/") ? path : path + "/";
		return folder + (relative.startsWith("/") ? relative.substring(1) : relative);
	}

	/**
	 * null转为""
	 */
	public static String transNullToString(String str) {
		return str == null ? "" : str;
	}
}
