package net.belrevan.common.util.reflect;

import net.belrevan.common.exception.ReflectException;

/**
 * Same contract as Accessor, but as an interface.
 */
public abstract interface PropertyAccessor
{
  public abstract Getter getGetter(Class clazz, String propertyName)
    throws ReflectException;
  
  public abstract Setter getSetter(Class clazz, String propertyName)
    throws ReflectException;
}
