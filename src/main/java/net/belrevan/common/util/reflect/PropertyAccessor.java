/*
 * Contract that looks up a Getter or Setter for a named property of a class, failing with
 * ReflectException.
 */
package net.belrevan.common.util.reflect;

import net.belrevan.common.exception.ReflectException;

public interface PropertyAccessor
{
  public Getter getGetter(Class clazz, String propertyName)
    throws ReflectException;
  
  public Setter getSetter(Class clazz, String propertyName)
    throws ReflectException;
}
