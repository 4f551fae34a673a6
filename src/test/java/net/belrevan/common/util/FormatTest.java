/*
 * Tests Format's left padding, fraction limiting and float rounding.
 */
package net.belrevan.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class FormatTest {

	@Test
	public void padsNamesAndLimitsFractionDigits() {
		// Padding fills on the left up to the width; a longer name is returned unchanged, not cut.
		assertEquals("0007", Format.formatName("7", 4, '0'));
		assertEquals("12345", Format.formatName("12345", 4, '0'));
		// formate keeps at most the given number of fraction digits: 2.225222 with one digit gives
		// 2.2, and 2.5 with three stays 2.5, without trailing zeros.
		assertEquals("2.2", Format.formate(2.225222, 1));
		assertEquals("2.5", Format.formate(2.5, 3));
		assertEquals(Float.valueOf(3.14f), Format.floatFormatDouble(3.14159f));
	}

	@Test
	public void floatFormatDoubleIgnoresTheLocalesDecimalComma() {
		Locale saved = Locale.getDefault();
		// A German default locale writes decimal commas, so this checks that floatFormatDouble
		// still returns 3.14.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(Float.valueOf(3.14f), Format.floatFormatDouble(3.14159f));
		} finally {
			Locale.setDefault(saved);
		}
	}
}
