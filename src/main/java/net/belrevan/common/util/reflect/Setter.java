package net.belrevan.common.util.reflect;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.belrevan.common.exception.ReflectException;

public abstract interface Setter
  extends Serializable
{
  /**
   * Setter is Serializable too; implementations must keep serializable state.
   */
  public abstract void set(Object target, Object value)
    throws ReflectException;
  
  public abstract String getMethodName();
  
  public abstract Method getMethod();
}
