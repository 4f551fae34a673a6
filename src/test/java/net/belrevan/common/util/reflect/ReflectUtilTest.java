/*
 * Exercises ReflectUtil's property lookup by name on small nested beans. It covers Getter and
 * Setter objects, including isX getters inherited from a superclass and a static getter read
 * without an instance, and error messages for unknown properties. It also covers text values, a
 * bean map of a class with a private constructor, and Getter and Setter objects that still work
 * after a Java serialization round trip. Each test builds its own beans, so the tests share no
 * state.
 */
package net.belrevan.common.util.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.belrevan.common.exception.ReflectException;

import org.junit.Test;

public class ReflectUtilTest {

	public static class Base {
		private boolean active;

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	public static class Person extends Base {
		public static String getVersion() {
			return "1.0";
		}

		private String name;
		private int age;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}
	}

	@Test
	public void getsAndSetsPropertiesByName() {
		Person person = new Person();
		ReflectUtil.getSetter(Person.class, "name").set(person, "Ann");
		// The active property is declared in Base, so the lookup must reach the superclass's
		// setter.
		ReflectUtil.getSetter(Person.class, "active").set(person, Boolean.TRUE);

		Getter name = ReflectUtil.getGetter(Person.class, "name");
		assertEquals("Ann", name.get(person));
		assertEquals(String.class, name.getType());
		// isX getters are found, also when declared in a superclass
		assertEquals(Boolean.TRUE, ReflectUtil.getGetter(Person.class, "active").get(person));
	}

	@Test
	public void readsStaticPropertyWithoutTarget() {
		// getVersion is static, so the value is read from the class with no instance; the property
		// name is the method name without get, starting lowercase.
		assertEquals("1.0", ReflectUtil.getGetterValue(Person.class, "version"));
	}

	@Test
	public void missingPropertyThrowsNamingClassAndProperty() {
		try {
			ReflectUtil.getGetter(Person.class, "height");
			fail();
		} catch (ReflectException e) {
			assertTrue(e.getMessage().contains("height"));
			assertTrue(e.getMessage().contains(Person.class.getName()));
		}
		try {
			// Person has only a static getter for version and no setter, so getSetter fails for a
			// property that getGetter would find.
			ReflectUtil.getSetter(Person.class, "version");
			fail();
		} catch (ReflectException e) {
			assertTrue(e.getMessage().contains("version"));
		}
	}

	@Test
	public void getValueGivesPropertyAsText() {
		Person person = new Person();
		person.setAge(42);
		// The int field comes back as the String "42", not as an Integer.
		assertEquals("42", ReflectUtil.getValue(person, "age"));
	}

	public static class Secret {
		// no get-getter, declared before a field that has one
		private boolean hidden;
		private String code = "x";

		private Secret() {
		}

		public String getCode() {
			return code;
		}
	}

	@Test
	public void beanMapOfClassWithoutPublicConstructorSkipsFieldsWithoutGetter() {
		// The map is built from an existing instance, and the getter-less hidden field must be
		// passed over rather than stop code from being included.
		assertTrue(ReflectUtil.getBeanMap1(new Secret()).containsKey("code"));
		assertEquals("x", ReflectUtil.getValue(new Secret(), "code"));
	}

	@Test
	public void getterAndSetterSurviveSerialization() throws Exception {
		Person person = new Person();
		((Setter) roundTrip(ReflectUtil.getSetter(Person.class, "age"))).set(person, 7);
		assertEquals(7, ((Getter) roundTrip(ReflectUtil.getGetter(Person.class, "age"))).get(person));
	}

	/**
	 * Writes the object to bytes and reads a new copy back, so the caller works with a
	 * deserialized Getter or Setter rather than the one ReflectUtil returned.
	 */
	private static Object roundTrip(Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
}
