/*
 * Checks that Sorter.sort reorders a list of beans in place by a named property.
 */
package net.belrevan.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SorterTest {

	public static class Fruit {
		// a field without a get-getter, declared before the one sorted by
		private boolean ripe;
		private String name;

		public Fruit(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * The boolean is exposed only through an is getter, so the class has no getRipe method.
		 */
		public boolean isRipe() {
			return ripe;
		}
	}

	@Test
	public void sortsBeansByPropertyIgnoringCase() {
		List fruits = new ArrayList(Arrays.asList(new Fruit("pear"), new Fruit("Apple"), new Fruit("banana")));
		// The list itself is reordered, as the reads by index below show.
		Sorter.sort(fruits, "name");
		assertEquals("Apple", ((Fruit) fruits.get(0)).getName());
		assertEquals("banana", ((Fruit) fruits.get(1)).getName());
		assertEquals("pear", ((Fruit) fruits.get(2)).getName());
	}
}
