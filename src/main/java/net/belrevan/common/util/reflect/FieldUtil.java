package net.belrevan.common.util.reflect;

import java.lang.reflect.Field;

/**
 * Field 工具类
 * 
 */
public final class FieldUtil
{

	/**
	 * On an access failure the target itself comes back, so callers cannot tell that result from a
	 * field holding the target.
	 */
	public static Object get(Field field, Object target)
	{
		try
		{
			return field.get(target);
		} catch (IllegalAccessException e)
		{
			return target;
		}// end try
	}

	/**
	 * On an access failure zero comes back, indistinguishable from a stored zero.
	 */
	public static int getInt(Field field, Object target)
	{
		try
		{
			return field.getInt(target);
		} catch (IllegalAccessException e)
		{
			return 0;
		}// end try
	}

	/**
	 * An access failure is swallowed, leaving the field unchanged without notice.
	 */
	public static void set(Field field, Object target, Object value)
	{
		try
		{
			field.set(target, value);
		} catch (IllegalAccessException e)
		{
			;
		}// end catch
	}

}// Class FieldUtil end
