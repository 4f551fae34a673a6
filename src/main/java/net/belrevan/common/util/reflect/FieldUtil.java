package net.belrevan.common.util.reflect;

import java.lang.reflect.Field;

import net.belrevan.common.exception.ReflectException;

/**
 * Field 工具类
 * 
 */
public final class FieldUtil
{

	/**
	 * An access failure ends in ReflectException.
	 */
	public static Object get(Field field, Object target)
	{
		try
		{
			return field.get(target);
		} catch (IllegalAccessException e)
		{
			throw new ReflectException(e.getMessage());
		}// end try
	}

	/**
	 * An access failure ends in ReflectException.
	 */
	public static int getInt(Field field, Object target)
	{
		try
		{
			return field.getInt(target);
		} catch (IllegalAccessException e)
		{
			throw new ReflectException(e.getMessage());
		}// end try
	}

	/**
	 * An access failure ends in ReflectException.
	 */
	public static void set(Field field, Object target, Object value)
	{
		try
		{
			field.set(target, value);
		} catch (IllegalAccessException e)
		{
			throw new ReflectException(e.getMessage());
		}// end catch
	}

}// Class FieldUtil end
