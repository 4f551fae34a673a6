/*
 * Thin static wrappers that build a URL or open its stream or connection, returning null whenever
 * the underlying call throws IOException.
 */
package net.belrevan.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import net.belrevan.common.exception.NTRuntimeException;

/** URL工具类<br>
 * 封装URL、Connection的操作，出错时返回null。 
 */
public class URLUtil {
	private URLUtil() {}

	public static InputStream openStream(URL url) {
		try {
			return url.openStream();
		} catch (IOException e) {
			new NTRuntimeException(e);
		}
		return null;
	}
	
	public static URLConnection openConnection(URL url) {
		try {
			return url.openConnection();
		} catch (IOException e) {
			new NTRuntimeException(e);
		}
		return null;
	}
	
	public static URL create(String spec) {
		try {
			// A malformed spec raises MalformedURLException, an IOException, so it also ends in
			// null.
			return new URL(spec);
		} catch (IOException e) {
			new NTRuntimeException(e);
		}
		return null;
	}

}
