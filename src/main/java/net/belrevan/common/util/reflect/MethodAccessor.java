/*
 * Resolves a property name to public accessor methods by naming convention and wraps them in
 * serializable Getter and Setter objects. getGetter tries getX and then isX with no parameters,
 * and getSetter looks for setX with one parameter. Both throw ReflectException when nothing
 * matches. The returned objects keep only the class, the method name and the parameter count, then
 * look the Method up again through findMethod on first use and keep it in a transient field.
 */
package net.belrevan.common.util.reflect;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.belrevan.common.exception.ReflectException;

/**
 * 通过 getX/isX 与 setX 公共方法存取属性，父类中的方法同样可以找到
 */
public class MethodAccessor extends Accessor implements PropertyAccessor
{
	public Getter getGetter(Class clazz, String propertyName) throws ReflectException
	{
		// Only the first character is upper-cased, so 'name' looks for getName and then isName,
		// and 'URL' looks for getURL.
		String suffix = capitalize(propertyName);
		Method method = findMethod(clazz, "get" + suffix, 0);
		if (method == null)
		{
			// isX is tried only when no getX exists, so a class with both uses getX; the return
			// type is not checked, so isX need not return boolean.
			method = findMethod(clazz, "is" + suffix, 0);
		}// end if
		if (method == null)
		{
			throw new ReflectException("no getter for property " + propertyName + " in class " + clazz.getName());
		}// end if
		// Only the method name is passed on, and MethodGetter finds the method again by that name
		// with zero parameters.
		return new MethodGetter(clazz, method.getName());
	}

	public Setter getSetter(Class clazz, String propertyName) throws ReflectException
	{
		Method method = findMethod(clazz, "set" + capitalize(propertyName), 1);
		if (method == null)
		{
			throw new ReflectException("no setter for property " + propertyName + " in class " + clazz.getName());
		}// end if
		return new MethodSetter(clazz, method.getName());
	}

	private static String capitalize(String propertyName)
	{
		// An empty property name makes substring(0, 1) throw StringIndexOutOfBoundsException.
		return propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
	}

	/**
	 * 查找给定名称与参数个数的公共方法，找不到时返回null
	 */
	private static Method findMethod(Class clazz, String name, int parameterCount)
	{
		// getMethods returns public methods, inherited ones included. Bridge methods are skipped
		// so that a generic or covariant override is not matched through its synthetic bridge. The
		// first match in the array wins, and that order is unspecified, so overloads with the same
		// parameter count are not told apart.
		Method[] methods = clazz.getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			if (!methods[i].isBridge() && methods[i].getName().equals(name)
					&& methods[i].getParameterTypes().length == parameterCount)
			{
				return methods[i];
			}// end if
		}// end for
		return null;
	}

	/**
	 * Keeps only the class and the method name, which are serializable; the Method itself is
	 * transient and looked up again after deserialization.
	 */
	private abstract static class MethodHolder implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private final Class clazz;
		private final String methodName;
		private final int parameterCount;
		/**
		 * Transient, so it is null after deserialization and getMethod fills it again.
		 */
		private transient Method method;

		MethodHolder(Class clazz, String methodName, int parameterCount)
		{
			this.clazz = clazz;
			this.methodName = methodName;
			this.parameterCount = parameterCount;
		}

		public String getMethodName()
		{
			return methodName;
		}

		public Method getMethod()
		{
			// The method is found on first use and kept; if the class has no matching public
			// method, null is stored and returned.
			if (method == null)
			{
				method = findMethod(clazz, methodName, parameterCount);
			}// end if
			return method;
		}
	}

	private static class MethodGetter extends MethodHolder implements Getter
	{
		private static final long serialVersionUID = 1L;

		MethodGetter(Class clazz, String methodName)
		{
			super(clazz, methodName, 0);
		}

		public Object get(Object target) throws ReflectException
		{
			return MethodUtil.invoke(getMethod(), target, new Object[0]);
		}

		public Object getValue() throws ReflectException
		{
			// Invokes the getter with a null target rather than with an object.
			return MethodUtil.invoke(getMethod(), null, new Object[0]);
		}

		public Object getType()
		{
			// The getter's declared return type, a Class, returned through the Object signature.
			return getMethod().getReturnType();
		}
	}

	private static class MethodSetter extends MethodHolder implements Setter
	{
		private static final long serialVersionUID = 1L;

		MethodSetter(Class clazz, String methodName)
		{
			super(clazz, methodName, 1);
		}

		public void set(Object target, Object value) throws ReflectException
		{
			// The value is wrapped as the single argument the setter was looked up with.
			MethodUtil.invoke(getMethod(), target, new Object[] { value });
		}
	}
}
