/*
 * Stand-in for the JDK's old com.sun.image.codec.jpeg.JPEGImageEncoder, which left the JDK with
 * Java 7 and is served by no registry. It writes the image as JPEG through javax.imageio to the
 * stream it was made with, and leaves that stream open.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
	private final OutputStream dest;

	JPEGImageEncoder(OutputStream dest) {
		this.dest = dest;
	}

	public void encode(BufferedImage image) throws IOException {
		if (!ImageIO.write(image, "jpeg", dest)) {
			throw new IOException("no JPEG writer for this image");
		}
	}
}
