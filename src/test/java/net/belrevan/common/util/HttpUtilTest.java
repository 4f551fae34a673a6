/*
 * Tests HttpUtil's request, response and session helpers on Spring mock objects: string and int
 * parameters with defaults, multi-valued int parameters, copying parameters into a bean, cookies,
 * and session and request attributes. Form is the target bean, with a String, an Integer and a
 * boolean property exposed through get, is and set methods.
 */
package net.belrevan.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class HttpUtilTest {

	public static class Form {
		private String name;
		private Integer age;
		private boolean member;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}

		public boolean isMember() {
			return member;
		}

		public void setMember(boolean member) {
			this.member = member;
		}
	}

	@Test
	public void readsParametersWithDefaults() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("name", "ann");
		request.addParameter("blank", "  ");
		request.addParameter("n", "12");
		request.addParameter("word", "x");
		assertEquals("ann", HttpUtil.getParameter(request, "name"));
		// The blank value '  ' comes back as '', the same as an absent parameter, never as null.
		assertEquals("", HttpUtil.getParameter(request, "blank"));
		assertEquals("", HttpUtil.getParameter(request, "missing"));
		// Without a default, '12' is parsed to 12; with a default, both an absent name and a
		// non-number such as 'x' give that default, here 7.
		assertEquals(12, HttpUtil.getIntParameter(request, "n"));
		assertEquals(7, HttpUtil.getIntParameter(request, "missing", 7));
		assertEquals(7, HttpUtil.getIntParameter(request, "word", 7));
	}

	@Test
	public void parsesEveryValueOfIntParameters() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("id", "5");
		request.addParameter("ids", new String[] { "1", "x", "3" });
		assertArrayEquals(new int[] { 5 }, HttpUtil.getIntParameters(request, "id", 0));
		// Each value is parsed on its own, and only the unparsable 'x' is replaced by the default,
		// keeping positions: 1, -1, 3.
		assertArrayEquals(new int[] { 1, -1, 3 }, HttpUtil.getIntParameters(request, "ids", -1));
		// An absent parameter gives null, not an empty array, and the default is not used.
		assertNull(HttpUtil.getIntParameters(request, "missing", 0));
	}

	@Test
	public void copiesParametersIntoBeanSkippingUnknownOnes() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("name", "bob");
		request.addParameter("age", "31");
		request.addParameter("member", "true");
		// 'unknown' matches no Form property and must be skipped without an error.
		request.addParameter("unknown", "z");
		Form form = new Form();
		HttpUtil.copyProperties(request, form);
		assertEquals("bob", form.getName());
		// The strings are converted to the property types: '31' to Integer 31, and 'true' to a
		// primitive true through setMember.
		assertEquals(Integer.valueOf(31), form.getAge());
		assertTrue(form.isMember());
	}

	@Test
	public void setsAndReadsCookiesAndAttributes() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The last argument is in days: 2 becomes a max age of 2*24*60*60 = 172800 seconds, and
		// the path is '/'.
		HttpUtil.addCookie(response, "user", "ann", 2);
		Cookie cookie = response.getCookie("user");
		assertEquals(2 * 24 * 60 * 60, cookie.getMaxAge());
		assertEquals("/", cookie.getPath());

		MockHttpServletRequest request = new MockHttpServletRequest();
		// A request without cookies gives null instead of failing.
		assertNull(HttpUtil.getCookieValue(request, "user"));
		request.setCookies(cookie);
		assertEquals("ann", HttpUtil.getCookieValue(request, "user"));
		assertNull(HttpUtil.getCookieValue(request, "other"));

		MockHttpSession session = new MockHttpSession();
		HttpUtil.setAttribute(session, "cart", "3 items");
		assertEquals("3 items", HttpUtil.getAttribute(session, "cart"));
		HttpUtil.removeAttribute(session, "cart");
		// After removal the attribute reads as null, but a null session gives '' instead.
		assertNull(HttpUtil.getAttribute(session, "cart"));
		assertEquals("", HttpUtil.getAttribute((HttpSession) null, "cart"));

		// The request overloads keep the stored object as it is, here a Boolean, not its text.
		HttpUtil.setAttribute(request, "flag", Boolean.TRUE);
		assertEquals(Boolean.TRUE, HttpUtil.getAttribute(request, "flag"));
	}
}
