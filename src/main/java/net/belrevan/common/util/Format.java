package net.belrevan.common.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/** 格式化类 */
public class Format {

	/**
	 * 格式化字符串。字符串长度小于给定长度的，用指定字符前部补齐。
	 * 
	 * @param name
	 *            需要格式化的字符串
	 * @param len
	 *            格式化后字符串长度
	 * @param parten
	 *            补齐字符
	 * @return 格式化后的字符串
	 */
	public static String formatName(String name, int len, char parten) {
		// Pads on the left, one character per pass. For example, "7" with len 3 and parten '0'
		// gives "007". A name already len long or longer is returned whole and never cut.
		String newname = name;
		int length = name.length();
		if (length >= len)
			return name;

		for (int i = 0; i < (len - length); i++) {
			newname = parten + newname;
		}
		return newname;
	}

	/**
	 * 格式化数字，保留该数字小数点 之后最多 n 位
	 * 
	 * @param d
	 *            浮点数
	 * @param n
	 *             小数点 之后的 n 位
	 * @return 格式化后的字符串,小数点之后最多 n 位
	 */
	public static String formate(double d, int n) {
		// A default DecimalFormat uses the default locale's symbols and grouping, so under an
		// English locale 12345.678 with n 2 prints "12,345.68".
		NumberFormat nf = new DecimalFormat();
		nf.setMaximumFractionDigits(n);
		return nf.format(d);
	}

	/**
	 * 最简单，直接保留小数点后两位。如果传入的参数为Float
	 */
	public static Float floatFormatDouble(Float f){
		// a decimal point whatever the default locale, so that Float can parse the text
		DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		return new Float(format.format(f));
	}
	
	public static void main(String[] arg) {
		double d = 2.225222222222;
		NumberFormat nf = new DecimalFormat();
		nf.setMaximumFractionDigits(1);
		System.out.println(nf.format(d));

	}
}
