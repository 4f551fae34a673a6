/*
 * Sorts a list in place by one named property of its elements, under the default locale's
 * collation. sort builds a new BeanComparator per call. Its constructor resets the shared static
 * collator from Locale.getDefault(), and compare reads both property values through
 * ReflectUtil.getValue before comparing them.
 */
package net.belrevan.common.util;

import java.io.Serializable;
import java.text.Collator;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.belrevan.common.util.reflect.ReflectUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
 * 通用排序对象 对List里的Bean对象进行排序，根据指定属性升序排列，按当前语言的排序规则排序。
 * 使用方法：Sorter.sort(list,"fieldName");
 */
public class Sorter {

	private static class BeanComparator implements Comparator, Serializable {
		private static final long serialVersionUID = -340926338630565468L;

		/** 默认排序语言 */
		private static RuleBasedCollator collator;

		/** 排序字段 */
		private String field = null;

		private final static Logger __logger = LoggerFactory.getLogger(Sorter.class);

		/**
		 * 递增排序。
		 * 
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(Object source, Object target) {
			Object sou = ReflectUtil.getValue(source, this.field);
			Object tar = ReflectUtil.getValue(target, this.field);
			int result = 0;
			// For English locales collator is null and the toString() forms are compared after
			// upper-casing, so "apple" sorts before "Banana".
			if (collator != null) {
				result = collator.compare(sou, tar);
			} else {
				result = sou.toString().toUpperCase().compareTo(
						tar.toString().toUpperCase());
			}
			return result;
		}

		/**
		 * 构造一个比较器
		 * 
		 * @param field
		 *            排序字段
		 */
		public BeanComparator(String field) {
			this.field = field;
			// 取得默认Locale.
			Locale locale = Locale.getDefault();
			// Only the language is checked, so any English variant, such as en_GB, takes the
			// null-collator path.
			String language = locale.getLanguage();
			// 非英语语言时, 设定默认排序BeanComparator.collator为当前Locale的排序规则(中文为拼音排序).
			collator = (language.equals(Locale.US.getLanguage()) ? null : (RuleBasedCollator) Collator
					.getInstance(locale));
			// 设定默认排序方式.
			if (collator != null) {
				if (language.equals(Locale.CHINESE.getLanguage())) {
					// PRIMARY strength ignores case and accent differences. Such values compare as
					// 0, and Collections.sort, being stable, keeps their input order.
					collator.setStrength(Collator.PRIMARY);
					collator.setDecomposition(Collator.NO_DECOMPOSITION);
				} else {
					// If parsing the rules fails, the locale's own instance is kept and still gets
					// the same strength and decomposition.
					String rules = collator.getRules();
					try {
						collator = new RuleBasedCollator(rules);
					} catch (ParseException parseException) {
						__logger.error("BeanComparator error: "
								+ parseException.getMessage());
					}
					collator.setStrength(Collator.PRIMARY);
					collator.setDecomposition(Collator.NO_DECOMPOSITION);
				}
			}
		}
	}

	/**
	 * 对List里的Bean对象进行排序
	 * 
	 * @param list
	 *            集合
	 * @param field
	 *            排序字段
	 */
	public static void sort(List list, String field) {
		// Bean排序
		Collections.sort(list, new BeanComparator(field));
	}

}
