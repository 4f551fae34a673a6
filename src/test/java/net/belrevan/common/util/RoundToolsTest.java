/*
 * Tests RoundTools rounding of doubles with BigDecimal rounding modes and scales, including
 * multi-term addition and division with a negative scale.
 */
package net.belrevan.common.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class RoundToolsTest {

	@Test
	public void roundsByModeAndScale() {
		// ROUND_UP moves away from zero (12.3401 to 12.35), ROUND_DOWN moves toward zero (-12.349
		// to -12.34), and ROUND_FLOOR moves toward negative infinity (-12.3401 to -12.35).
		assertEquals(12.35, RoundTools.round(12.3401, 2, BigDecimal.ROUND_UP), 0);
		assertEquals(-12.34, RoundTools.round(-12.349, 2, BigDecimal.ROUND_DOWN), 0);
		assertEquals(-12.35, RoundTools.round(-12.3401, 2, BigDecimal.ROUND_FLOOR), 0);
		// 0.12 + 0.005 = 0.125, which HALF_EVEN rounds to the even 0.12.
		assertEquals(0.12, RoundTools.add(0.12, 0.005, 2, BigDecimal.ROUND_HALF_EVEN), 0);
		// 12.3449 * 0.01 = 0.123449, which HALF_UP rounds to 0.12.
		assertEquals(0.12, RoundTools.multiply(12.3449, 0.01, 2, BigDecimal.ROUND_HALF_UP), 0);
		// each added number is rounded first: 1 + 2.35 + 1.23
		assertEquals(4.58, RoundTools.add(2, BigDecimal.ROUND_HALF_UP, 1, 2.345, 1.2349), 1e-9);
		// the first number too, and halves are rounded from the decimal value, not its binary expansion
		assertEquals(1.01, RoundTools.add(2, BigDecimal.ROUND_HALF_UP, 1.005, 0), 0);
		assertEquals(1.01, RoundTools.round(1.005, 2, BigDecimal.ROUND_HALF_UP), 0);
		// roundAgain returns the BigDecimal itself, so it is compared with scale 2 as 1.01.
		assertEquals(new BigDecimal("1.01"), RoundTools.roundAgain(1.005, 2, BigDecimal.ROUND_HALF_UP));
	}

	@Test
	public void divideUsesTenDigitsWhenScaleIsNegative() {
		// A negative scale is replaced by ten fraction digits, so 1/3 gives 0.3333333333.
		assertEquals(0.3333333333, RoundTools.divide(1, 3, -1, BigDecimal.ROUND_HALF_UP), 0);
		assertEquals(0.33, RoundTools.divide(1, 3, 2, BigDecimal.ROUND_HALF_UP), 0);
	}
}
