/*
 * Contract for a serializable property reader: get reads from a given target, getValue reads
 * without one, and getMethod exposes the reflected method.
 */
package net.belrevan.common.util.reflect;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.belrevan.common.exception.ReflectException;

public interface Getter
  extends Serializable
{
  public Object get(Object target)
    throws ReflectException;
  
  public Object getValue()
    throws ReflectException;
  
  public Object getType();
  
  public Method getMethod();
}
