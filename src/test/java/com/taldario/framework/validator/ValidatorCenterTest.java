/*
 * Each test fills a TestBean, hands it with a form name to ValidatorCenter, and checks isValidated
 * or getErrors. The helper run sets value and other, and valid also leaves other null. Together
 * the tests pin boundary behaviour: inclusive numeric and length ranges, dates that must fall
 * after their bound, null handling, and that addErrors records a message without changing the
 * verdict.
 */
package com.taldario.framework.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Runs the forms of src/test/resources/conf/validator/validator.xml through the shipped rules and
 * messages.
 */
public class ValidatorCenterTest {

	/**
	 * list is only set directly by arrayRequireNeedsAnElement; run and valid leave it null.
	 */
	public static class TestBean {
		private String value;
		private String other;
		private String[] list;

		public String getValue() {
			return value;
		}

		public String getOther() {
			return other;
		}

		public String[] getList() {
			return list;
		}
	}

	private static ValidatorCenter run(String form, String value, String other) {
		TestBean bean = new TestBean();
		bean.value = value;
		bean.other = other;
		return new ValidatorCenter(form, bean);
	}

	private static boolean valid(String form, String value) {
		return run(form, value, null).isValidated();
	}

	@Test
	public void failingPropertiesGetOneFormattedMessageEach() {
		// An empty value and a non-numeric other each fail, and getErrors holds exactly one
		// formatted message per failing property, keyed by property name.
		ValidatorCenter center = run("job", "", "x");
		assertFalse(center.isValidated());
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("value", "Value\u4e0d\u80fd\u4e3a\u7a7a");
		expected.put("other", "\u672a\u77e5\u5fc5\u987b\u662f\u6574\u6570");
		assertEquals(expected, center.getErrors());
	}

	@Test
	public void goodBeanIsValidAndAddErrorsLeavesTheVerdict() {
		ValidatorCenter center = run("job", "a", "12");
		assertTrue(center.isValidated());
		assertTrue(center.getErrors().isEmpty());
		// Errors added after validation are stored, but isValidated stays true.
		center.addErrors("login", "wrong password");
		assertTrue(center.isValidated());
		assertEquals("wrong password", center.getErrors().get("login"));
	}

	@Test
	public void aFormThatCannotRunIsNotValid() {
		// A form name the configuration cannot run counts as failure rather than throwing.
		assertFalse(valid("unknownRule", "a"));
	}

	@Test
	public void arrayRequireNeedsAnElement() {
		TestBean bean = new TestBean();
		bean.list = new String[0];
		assertFalse(new ValidatorCenter("arrayRequire", bean).isValidated());
		bean.list = new String[] { "a" };
		assertTrue(new ValidatorCenter("arrayRequire", bean).isValidated());
	}

	@Test
	public void dateMinNeedsALaterDate() {
		// Both "/" and "-" separators parse; the 01-02 date passes and the 01-01 date fails in
		// either style.
		assertTrue(valid("dateMin", "2030/01/02") && valid("dateMin", "2030-01-02"));
		assertFalse(valid("dateMin", "2030/01/01") || valid("dateMin", "2030-01-01"));
		assertFalse(valid("dateMin", "not a date"));
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		long day = 24L * 60 * 60 * 1000;
		// Today fails while today plus one day passes, so the bound excludes today itself.
		assertFalse(valid("dateMinToday", format.format(new Date())));
		assertTrue(valid("dateMinToday", format.format(new Date(System.currentTimeMillis() + day))));
	}

	@Test
	public void rangeBoundsAreInclusive() {
		assertTrue(valid("intRange", "1") && valid("intRange", "10"));
		// Both ends, 1 and 10, pass; one step outside either end, or text, fails.
		assertFalse(valid("intRange", "0") || valid("intRange", "11") || valid("intRange", "a"));
		assertTrue(valid("intMin", "5"));
		assertFalse(valid("intMin", "4"));
		assertTrue(valid("floatRange", "0.5") && valid("floatRange", "1.5"));
		assertFalse(valid("floatRange", "0.4") || valid("floatRange", "1.6"));
		assertTrue(valid("lengthRange", "ab") && valid("lengthRange", "abcd"));
		// A null value fails lengthRange instead of being skipped.
		assertFalse(valid("lengthRange", "a") || valid("lengthRange", "abcde") || valid("lengthRange", null));
	}

	@Test
	public void numberRules() {
		// intRequire rejects zero as well as non-numbers but accepts negatives.
		assertFalse(valid("intRequire", "0") || valid("intRequire", "x"));
		assertTrue(valid("intRequire", "-3"));
		// The accepted range, -128 to 127, matches Java's byte.
		assertTrue(valid("byte", "127") && valid("byte", "-128"));
		assertFalse(valid("byte", "128"));
	}

	@Test
	public void equalComparesWithAnotherProperty() {
		assertTrue(run("equal", "a", "a").isValidated());
		assertFalse(run("equal", "a", "b").isValidated());
		// Two null properties are not treated as equal.
		assertFalse(run("equal", null, null).isValidated());
	}
}
