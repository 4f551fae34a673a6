/*
 * Rounds doubles and does add, subtract, multiply and divide through BigDecimal, then rounds the
 * result to a caller-chosen scale with one of the BigDecimal ROUND_* int modes. Every operand is
 * made with BigDecimal.valueOf, which goes through the double's shortest decimal string, so 12.345
 * is the decimal 12.345 rather than the double's exact binary value. All methods but roundAgain
 * return a double, so trailing zeros of the scale are lost. main prints sample results for each
 * operation and rounding mode.
 */
package net.belrevan.common.util;

import java.math.BigDecimal;

public class RoundTools {
	// 默认除法运算精度
	private static final int DEF_DIV_SCALE = 10;
	
	/**
	 * Round 精确到小数点几位
	 * 
	 * @param value
	 * @param scale
	 * @return
	 */
	public static double round(double value, int scale, int roundingMode) {
		// An invalid mode int makes setScale throw IllegalArgumentException. ROUND_UNNECESSARY
		// throws ArithmeticException when digits would be dropped.
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(scale, roundingMode);
		// The double drops the scale's trailing zeros: 12.3 at scale 2 comes back as 12.3, not
		// 12.30.
		return bd.doubleValue();
	}
	
	public static BigDecimal roundAgain(double value, int scale, int roundingMode) {
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(scale, roundingMode);
		// Unlike round, the BigDecimal keeps its scale, so 12.3 at scale 2 is 12.30.
		return bd;
	}

	/**
	 * 提供精确的加法运算。
	 * 
	 * @param number1
	 *            被加数
	 * @param number2
	 *            加数
	 * @param newScale
	 *            精确到小数点后面多少位
	 * @return 两个参数的和
	 */
	public static double add(double number1, double number2, int newScale, int roundingMode) {
		// The sum is exact and is rounded once at the end: 12.341 + 12.3449 = 24.6859, which
		// ROUND_HALF_EVEN at scale 2 makes 24.69.
		return BigDecimal.valueOf(number1).add(BigDecimal.valueOf(number2))
				.setScale(newScale, roundingMode).doubleValue();
	}
	
	/**
	 * 不定参数指定多个值进行加法，numbers中的每个值先保留指定位数的小数 eg：
	 * RoundTools.add(2,4,12.346,12.3449,12.3401,12.345);
	 * 
	 * @return 返回加法结果
	 */
	public static double add(int newScale, int roundingMode, double number1, double... numbers) {
		// Each operand is rounded before it is added. With ROUND_HALF_UP at scale 2, the values
		// 12.346, 12.3449, 12.3401 and 12.345 become 12.35, 12.34, 12.34 and 12.35, totalling
		// 49.38.
		BigDecimal bd = BigDecimal.valueOf(number1).setScale(newScale, roundingMode);
		for (double number : numbers) {
			bd = bd.add(BigDecimal.valueOf(number).setScale(newScale, roundingMode));
		}
		return bd.doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 * 
	 * @param number1
	 *            被减数
	 * @param number2
	 *            减数
	 * @param newScale
	 *            精确到小数点后面多少位
	 * @return 两个参数的差
	 */
	public static double subtract(double number1, double number2, int newScale, int roundingMode) {
		// 12.3449 - 12.341 = 0.0039, which rounds to 0.00 at scale 2.
		return BigDecimal.valueOf(number1).subtract(BigDecimal.valueOf(number2)).setScale(newScale,
				roundingMode).doubleValue();
	}

	/**
	 * 提供精确的乘法运算。
	 * 
	 * @param number1
	 *            被乘数
	 * @param number2
	 *            乘数
	 * @param newScale
	 *            精确到小数点后面多少位
	 * @return 两个参数的积
	 */
	public static double multiply(double number1, double number2, int newScale, int roundingMode) {
		// 12.3449 × 0.01 = 0.123449 exactly, rounded to 0.12 at scale 2 with ROUND_HALF_UP.
		return BigDecimal.valueOf(number1).multiply(BigDecimal.valueOf(number2)).setScale(newScale, roundingMode).doubleValue();
	}

	/**
	 * 提供精确的除法运算。
	 * 
	 * @param 被除数
	 *            number1
	 * @param 除数
	 *            number2
	 * @param 小数点后面的精度
	 *            ，新 <code>scale</code>，小于0时使用默认精度
	 * @return 两个参数的商
	 * 
	 */
	public static double divide(double number1, double number2, int scale, int roundingMode) {
		// A negative scale switches to DEF_DIV_SCALE, 10 digits. Passing a scale and mode to
		// divide avoids the ArithmeticException an endless quotient such as 1/3 would raise. A
		// zero divisor still throws ArithmeticException.
		if (scale < 0)
			scale = DEF_DIV_SCALE;
		// 11.341 / 12.346 is about 0.9186, which becomes 0.92 at scale 2.
		return BigDecimal.valueOf(number1).divide(BigDecimal.valueOf(number2), scale,
				roundingMode).doubleValue();
	}
	
	public static void main(String[] args) {
		System.out.println(add(12.341, 12.3449, 2, BigDecimal.ROUND_HALF_EVEN));
		System.out.println(add(2, BigDecimal.ROUND_HALF_UP, 12.346, 12.3449, 12.3401, 12.345));

		System.out.println(subtract(12.3449, 12.341, 2, BigDecimal.ROUND_HALF_EVEN));// 0
		System.out.println(multiply(12.3449, 0.01, 2, BigDecimal.ROUND_HALF_UP));
		System.out.println(divide(11.341, 12.346, 2, BigDecimal.ROUND_HALF_EVEN));

		System.out.println("-- ROUND_UP -- 只要第2位后面存在大于0的小数，则第2位就+1 --");
		System.out.println(round(12.3401, 2, BigDecimal.ROUND_UP));// 12.35
		System.out.println(round(-12.3401, 2, BigDecimal.ROUND_UP));// -12.35

		System.out.println("-- ROUND_DOWN -- 直接舍弃第2位后面的所有小数 --");
		System.out.println(round(12.349, 2, BigDecimal.ROUND_DOWN));// 12.34
		System.out.println(round(-12.349, 2, BigDecimal.ROUND_DOWN));// -12.34

		System.out.println("-- OUND_CEILING -- 如果数字>0 则和ROUND_UP作用一样 如果数字<0 则和ROUND_DOWN作用一样 --");
		System.out.println(round(12.3401, 2, BigDecimal.ROUND_CEILING));// 12.35
		System.out.println(round(-12.349, 2, BigDecimal.ROUND_CEILING));// -12.34

		System.out.println("-- ROUND_FLOOR -- 如果数字>0 则和ROUND_DOWN作用一样 如果数字<0 则和ROUND_UP作用一样 --");
		System.out.println(round(12.349, 2, BigDecimal.ROUND_FLOOR));// 12.34
		System.out.println(round(-12.3401, 2, BigDecimal.ROUND_FLOOR));// -12.35

		System.out.println("-- ROUND_HALF_UP -- 如果第3位数字>=5,则第2位数字+1 --");
		// Because valueOf keeps the decimal, the tie is exact: 12.345 gives 12.35 and -12.345
		// gives -12.35.
		System.out.println(round(12.345, 2, BigDecimal.ROUND_HALF_UP));
		System.out.println(round(12.3449, 2, BigDecimal.ROUND_HALF_UP));// 12.34
		System.out.println(round(-12.345, 2, BigDecimal.ROUND_HALF_UP));
		System.out.println(round(-12.3449, 2, BigDecimal.ROUND_HALF_UP));// -12.34

		System.out.println("-- ROUND_HALF_DOWN -- 如果第3位数字>=5,则做ROUND_UP,如果第3位数字<5,则做ROUND_DOWN --");
		// ROUND_HALF_DOWN turns the exact tie 12.345 into 12.34 and -12.345 into -12.34.
		System.out.println(round(12.345, 2, BigDecimal.ROUND_HALF_DOWN));
		System.out.println(round(12.3449, 2, BigDecimal.ROUND_HALF_DOWN));// 12.34
		System.out.println(round(-12.345, 2, BigDecimal.ROUND_HALF_DOWN));
		System.out.println(round(-12.3449, 2, BigDecimal.ROUND_HALF_DOWN));// -12.34

		System.out.println("-- ROUND_HALF_EVEN -- 如果第3位是偶数,则做ROUND_HALF_DOWN,如果第3位是奇数, 则做ROUND_HALF_UP --");
		System.out.println(round(12.346, 2, BigDecimal.ROUND_HALF_EVEN));// 12.35
		// The tie goes to the even neighbour: 12.345 gives 12.34.
		System.out.println(round(12.345, 2, BigDecimal.ROUND_HALF_EVEN));
	}
}
