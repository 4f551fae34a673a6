/*
 * Mutable holder with no logic: each of the four string fields is written by its setter and read
 * back unchanged, and all of them start as null.
 */
package net.belrevan.common.util.reflect;

/**
 * 反射得到的属性信息：属性名、类型、getter方法名与值(文本)
 */
public class Bean
{
	private String name;
	private String type;
	private String method;
	private String value;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
