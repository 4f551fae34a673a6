/*
 * Contract for a serializable property writer that stores a value into a target and exposes the
 * reflected method and its name.
 */
package net.belrevan.common.util.reflect;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.belrevan.common.exception.ReflectException;

public interface Setter
  extends Serializable
{
  public void set(Object target, Object value)
    throws ReflectException;
  
  public String getMethodName();
  
  public Method getMethod();
}
