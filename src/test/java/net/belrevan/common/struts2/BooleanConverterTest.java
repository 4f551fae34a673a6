/*
 * Calls BooleanConverter through the Struts convertValue entry point with an empty context.
 */
package net.belrevan.common.struts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BooleanConverterTest {

	@Test
	public void convertsThroughStrutsEntry() {
		BooleanConverter converter = new BooleanConverter();
		Map context = new HashMap();
		// '1' maps to TRUE and the upper-case 'FALSE' to FALSE, while an unrecognized word such as
		// 'yes' gives null rather than false.
		assertEquals(Boolean.TRUE, converter.convertValue(context, new String[] { "1" }, Boolean.class));
		assertEquals(Boolean.FALSE, converter.convertValue(context, new String[] { "FALSE" }, Boolean.class));
		assertNull(converter.convertValue(context, new String[] { "yes" }, Boolean.class));
		// Converting to String gives the lower-case text of the Boolean.
		assertEquals("true", converter.convertValue(context, Boolean.TRUE, String.class));
	}
}
