package net.belrevan.common.mail;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belrevan.common.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 对邮箱进行一些处理，如分离用户邮件地址，校验地址是否合法等 <BR>
 */
public class MailUtil
{
	private final static Logger __logger = LoggerFactory.getLogger(MailUtil.class);
	
	/**
	 * 使用正则表达式,校验是否为一个合法的EMAIL地址 
	 * @param regex 正则表达式  
	 * @param str 要校验的邮箱地址
	 * @return  合法的返回true;否则返回false
	 */
	public static boolean validate(String regex, String str)
	{
		// The pattern is compiled on every call, and matches() requires the whole string to fit,
		// not just a part of it.
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}
	
	/**
	 * 对输入的多个邮箱地址进行分离，并校验是否为合法的EMAIL
	 * @param addresses 含多个邮箱地址的字符串，以";"作为分隔符
	 * @return 校验结果，包括合法的地址部分和错误的邮箱部分
	 */
	public static Map<String, String[]> validateAddresses(String addresses)
	{
		// Tokens are split on ";" only, so empty segments such as ";;" are skipped; surrounding
		// spaces are trimmed.
		StringTokenizer stringTokenizer = new StringTokenizer(addresses, ";");
		String address = null;
		boolean isEmailType = false;
		Map<String, String[]> addressMap = new HashMap<String, String[]>();
		// Both arrays start empty, so each key is always present in the map even when no address
		// falls on that side.
		String[] rightArr = new String[0];
		String[] errorArr = new String[0]; 
		while(stringTokenizer.hasMoreTokens())
		{
			address = stringTokenizer.nextToken().trim();
			// The domain needs at least one dot, and each of its labels is letters, digits, "_" or "-".
			isEmailType = validate("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+", address);
			if(isEmailType)
			{
				rightArr = StringUtil.addStringToArray(rightArr, address);
			}
			else
			{
				errorArr = StringUtil.addStringToArray(errorArr, address);
			}
		}
		addressMap.put("rightAddresses", rightArr);
		addressMap.put("errorAddresses", errorArr);
		return addressMap;
	}
	
	public static void main(String[] args)
	{
		String abc = "test_user@mail.example";
		Pattern pattern = null; 
		Matcher matcher = null; 
		pattern = Pattern.compile("[\\w-]+@[\\w-]+[.[a-zA-Z]]+");
		matcher = pattern.matcher(abc);
		boolean s = matcher.matches();
		System.out.println(s);
	}
}
