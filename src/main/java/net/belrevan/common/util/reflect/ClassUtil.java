/*
 * Treats a member as public only when both the member and the passed class carry the public
 * modifier.
 */
package net.belrevan.common.util.reflect;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class ClassUtil
{
	public static boolean isPublic(Class clazz, Member member)
	{
		return (Modifier.isPublic(member.getModifiers()))
				&& (Modifier.isPublic(clazz.getModifiers()));
	}
}
