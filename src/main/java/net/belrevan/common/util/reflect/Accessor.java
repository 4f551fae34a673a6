package net.belrevan.common.util.reflect;

import net.belrevan.common.exception.ReflectException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Accessor
{
	/**
	 * The logger is named after Accessor itself and shared by every subclass.
	 */
	protected static final Logger __logger = LoggerFactory.getLogger(Accessor.class);

	public abstract Getter getGetter(Class clazz, String propertyName)
			throws ReflectException;

	public abstract Setter getSetter(Class clazz, String propertyName)
			throws ReflectException;
}
