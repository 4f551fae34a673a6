/*
 * Reads bean properties reflectively. Getter and Setter lookups go to a shared MethodAccessor.
 * getValue builds a map from each declared field name to a Bean, fills each Bean by calling that
 * field's public get-prefixed method, then picks one entry. getBeanMap1 walks the fields the same
 * way but calls each getter only for its effect and stores null values. A field whose getter is
 * absent or throws is logged and skipped, so either map may hold fewer entries than the class has
 * fields.
 */
package net.belrevan.common.util.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 反射工具类
 * 
 * 
 */
public class ReflectUtil
{
	// 日志LOG
	private static final Logger __logger = LoggerFactory
			.getLogger(ReflectUtil.class);

	/**
	 * Created once when the class loads and shared by every static call.
	 */
	private static final Accessor accessor = new MethodAccessor();

	private static final PropertyAccessor BASIC_PROPERTY_ACCESSOR = new MethodAccessor();

	/**
	 * 返回Getter对象
	 * 
	 * @param theClass
	 * @param propertyName
	 * @return
	 */
	public static Getter getGetter(Class theClass, String propertyName)
	{
		return accessor.getGetter(theClass, propertyName);

	}
	
	public static String getGetterValue(Class theClass, String propertyName)
	{
		// getValue is called without a target, and the cast throws ClassCastException when it
		// returns anything other than a String.
		return (String)accessor.getGetter(theClass, propertyName).getValue();
	}

	/**
	 * 返回Setter对象
	 * 
	 * @param theClass
	 * @param propertyName
	 * @return
	 */
	public static Setter getSetter(Class theClass, String propertyName)
	{
		return accessor.getSetter(theClass, propertyName);
	}

	/**
	 * 获取一个Object对象的属性name值。 方法：    将该对象的属性值转化成BeanMap，
	 * 然后从Bean中获取name所对应的值，返回。
	 * 
	 * @param object
	 * @param name
	 * @return
	 */
	public static Object getValue(Object object, String name)
	{
		// Throws NullPointerException when name has no entry, such as a field without a get-getter.
		Map  map = getBeanMap(object);
		return ((Bean)map.get(name)).getValue();
	}

	/**
	 * 获取一个Object对象的map对象 其所有属性值将归一一到map中
	 * 
	 * @param object
	 * @return
	 */
	private static Map getBeanMap(Object object)
	{
		// A null object fails here with NullPointerException before any logging.
		Class cla = object.getClass();
		
		if (__logger.isDebugEnabled())
		{
			__logger.debug("反射的bean为 : " + cla.getName());
		}// end if

		// Only fields declared on the object's own class are walked, private and static ones
		// included; inherited fields are not.
		Field[] fileds = cla.getDeclaredFields();
		Bean bean = null;

		String fieldMethod = "";
		Method method = null;
		Map clazzMap = new HashMap();
		// A field whose getter is missing or fails is logged and left out of the map.
		for (int i = 0; i < fileds.length; i++)
		{
			try
			{
				bean = new Bean();
				bean.setName(fileds[i].getName());
				bean.setType(fileds[i].getType().toString());

				// Capitalises the first letter after a get prefix, so field userName maps to
				// getUserName; is-prefixed boolean getters are never tried.
				fieldMethod = "get" + fileds[i].getName().substring(0, 1).toUpperCase()
						+ fileds[i].getName().substring(1);
				bean.setMethod(fieldMethod);

				// getMethod finds only public no-argument methods, inherited ones included.
				method = cla.getMethod(fieldMethod);
				// String.valueOf turns a null getter result into text, so a getter returning null
				// stores the four-letter string null.
				bean.setValue(String.valueOf(method.invoke(object)));

				if (__logger.isDebugEnabled())
				{
					__logger.debug("filed's name : " + bean.getName());
					__logger.debug("filed's type : " + bean.getType());
					__logger.debug("filed's method : " + bean.getMethod());
					__logger.debug("filed's value : " + bean.getValue());
				}// end if

				clazzMap.put(fileds[i].getName(), bean);
			} catch (NoSuchMethodException noSuchMethodException)
		{

			__logger
					.error("getMethod发生错误 :" + noSuchMethodException.getMessage());
		} catch (IllegalAccessException illegalAccessException)
		{

			__logger.error("method.invoke 发生错误 :" + illegalAccessException.getMessage());
		} catch (InvocationTargetException invocationTargetException)
		{
			__logger.error("method.invoke 发生错误 :"
					+ invocationTargetException.getMessage());
		}// end try
		}// end for

		return clazzMap;
	}// end method getBeanMap

	/**
	 * 获取一个Object对象的map对象，键为属性名，值为null；
	 * 每个属性的getter都会被调用一次
	 * 
	 * @param object
	 * @return
	 */
	public static Map getBeanMap1(Object object)
	{
		Class cla = object.getClass();
		
		if (__logger.isDebugEnabled())
		{
			__logger.debug("反射的bean为 : " + cla.getName());
		}// end if

		Field[] fileds = cla.getDeclaredFields();
		// Constructors are fetched only to log their count.
		Constructor [] cc = cla.getConstructors();
		
		__logger.debug("length = " + cc.length);
		__logger.debug("cc[0].getName() = " + cla.getName());
		__logger.debug("cc[0].getName() = " + cla.getPackage());
		
		Bean bean = null;

		String fieldMethod = "";
		Method method = null;
		Map clazzMap = new HashMap();
		for (int i = 0; i < fileds.length; i++)
		{
			try
			{
				__logger.debug("name = " + fileds[i].getName());
				__logger.debug("type = " + fileds[i].getType().toString());

				fieldMethod = "get" + fileds[i].getName().substring(0, 1).toUpperCase()
						+ fileds[i].getName().substring(1);
				
				__logger.debug("method = " + fieldMethod);
				
				method = cla.getMethod(fieldMethod);
				// The getter's result is discarded; the call decides only whether the put below is
				// reached or a catch is taken.
				method.invoke(object);
				// bean is never assigned in this method, so every stored value is null and only
				// the key set carries information.
				clazzMap.put(fileds[i].getName(), bean);
			} catch (NoSuchMethodException noSuchMethodException)
		{

			__logger
					.error("getMethod发生错误 :" + noSuchMethodException.getMessage());
		} catch (IllegalAccessException illegalAccessException)
		{

			__logger.error("method.invoke 发生错误 :" + illegalAccessException.getMessage());
		} catch (InvocationTargetException invocationTargetException)
		{
			__logger.error("method.invoke 发生错误 :"
					+ invocationTargetException.getMessage());
		}// end try
		}// end for

		return clazzMap;
	}// end method getBeanMap1

}// end class ReflectUtil
