/*
 * Checks ArrayWheelAdapter through its constructor of context, items and line flags. The tests
 * cover item text for in-range and out-of-range indexes, the count for a null array, and which
 * line flags the adapter keeps.
 */
package com.galtevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ArrayWheelAdapterTest {

	@Test
	public void givesTheItemsTextAndNullOutsideTheArray() {
		StringBuilder built = new StringBuilder("built");
		ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<Object>(null, new Object[] { built, 7 }, null);
		assertEquals(2, adapter.getItemsCount());
		// A CharSequence item comes back as the same object, not a copy.
		assertSame(built, adapter.getItemText(0));
		// A non-text item is given as its string form: 7 becomes "7".
		assertEquals("7", adapter.getItemText(1));
		// Indexes just past either end, 2 and -1, give null.
		assertNull(adapter.getItemText(2));
		assertNull(adapter.getItemText(-1));
		assertEquals(0, new ArrayWheelAdapter<String>(null, null, null).getItemsCount());
	}

	@Test
	public void keepsTheLineInfoGivenAndTheBaseOnesWithoutIt() {
		boolean[] lines = { true, false };
		assertSame(lines, new ArrayWheelAdapter<String>(null, new String[] { "a", "b" }, lines).isLined);
		// Without flags, the adapter keeps the base class's empty array.
		assertArrayEquals(new boolean[0], new ArrayWheelAdapter<String>(null, new String[] { "a" }, null).isLined);
	}
}
