/*
 * Wraps reflective method calls so that checked reflection failures are logged and then surface as
 * ReflectException, and tests methods for the abstract modifier.
 */
package net.belrevan.common.util.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.belrevan.common.exception.ReflectException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 方法反射工具列
 * 
 * 
 * 
 * 
 */
public final class MethodUtil
{
	private final static Logger __logger = LoggerFactory
			.getLogger(MethodUtil.class);

	/**
	 * 反射方法，获得值
	 * 
	 * @param method
	 * @param target
	 * @param value
	 * @return
	 */
	public static Object invoke(Method method, Object target, Object[] value)
	{
		try
		{
			return method.invoke(target, value);
		} catch (NullPointerException npe)
		{
			// Calling an instance method with a null target raises this exception, and that case
			// is logged and rethrown; any other NullPointerException yields an empty String
			// instead.
			if (target == null)
			{
				__logger
						.error("target is null ,Exception occurred : "
								+ npe.getMessage());

				throw new ReflectException("invoke 's object is not null");
			} else
			{
				return "";
			}// end if

		} catch (InvocationTargetException ite)
		{
			// Only the message of the underlying failure is carried into ReflectException, not the
			// exception itself.
			__logger.error("invoke 's object exception : "
					+ ite.getMessage());
			throw new ReflectException("invoke 's object is not null");
		} catch (IllegalAccessException iae)
		{
			__logger.error("invoke 's object exception : "
					+ iae.getMessage());
			throw new ReflectException("invoke 's object is not null");
		}// end try
	}

	/**
	 * 判断是否是抽象方法
	 * 
	 * @param method
	 * @return
	 */
	public static boolean isAbstract(Method method)
	{
		int mod = method.getModifiers();
		if (__logger.isDebugEnabled())
		{
			// Logs the raw modifier bit set, not a decoded form.
			__logger.debug("Is abstract method : " + mod);
		}// end if

		return Modifier.isAbstract(mod);
	}
}
