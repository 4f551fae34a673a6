/*
 * Stand-in for the JDK's old com.sun.image.codec.jpeg.JPEGCodec, which left the JDK with Java 7
 * and is served by no registry. Only what servlet/ValidateCode calls: an encoder over a stream.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
	private JPEGCodec() {
	}

	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
