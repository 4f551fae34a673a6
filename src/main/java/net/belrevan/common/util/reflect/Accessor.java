package net.belrevan.common.util.reflect;

import net.belrevan.common.exception.ReflectException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sun.reflect.Reflection;

public abstract class Accessor
{
	/**
	 * The logger is named after the class that loads Accessor, found through the caller stack at
	 * class initialization, not after each subclass.
	 */
	protected static final Logger __logger = LoggerFactory.getLogger(Reflection.getCallerClass(1));

	public abstract Getter getGetter(Class clazz, String propertyName)
			throws ReflectException;

	public abstract Setter getSetter(Class clazz, String propertyName)
			throws ReflectException;
}
