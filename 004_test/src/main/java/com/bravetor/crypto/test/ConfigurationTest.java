/*
 * Exercises Configuration's parsing helpers with values passed in directly, so no system property
 * is read. assertSame checks show that the defaulting paths return the caller's allowed array
 * itself rather than a copy.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Configuration;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the parsing of the test configuration properties by {@link Configuration}.
 */
public class ConfigurationTest {

	private static final String KEY = "ConfigurationTest.subset";
	private static final String ALLOWED_KEY = "ConfigurationTest.allowed";

	private static final String[] ALLOWED = { "1024", "2048", "4096" };

	@Test
	public void testSubsetDefaultsToAllowedValuesWhenUnset() {
		// A null value means the property is unset, and the allowed array is returned as is.
		Assert.assertSame(ALLOWED, Configuration.parseSubset(KEY, null, ALLOWED, ALLOWED_KEY));
	}

	@Test
	public void testSubsetReturnsTrimmedListedValues() {
		// The result keeps the listed order, not the allowed order, and each entry is trimmed of
		// spaces.
		Assert.assertArrayEquals(new String[] { "4096", "1024" },
				Configuration.parseSubset(KEY, " 4096 ,1024", ALLOWED, ALLOWED_KEY));
	}

	@Test
	public void testSubsetDefaultsToAllowedValuesWhenEmpty() {
		Assert.assertSame(ALLOWED, Configuration.parseSubset(KEY, "", ALLOWED, ALLOWED_KEY));
		// A value made only of separators and spaces counts as empty.
		Assert.assertSame(ALLOWED, Configuration.parseSubset(KEY, " , ", ALLOWED, ALLOWED_KEY));
	}

	@Test
	public void testSubsetRejectsValueOutsideAllowedValues() {
		// One disallowed entry, 3072, rejects the whole list even though 1024 is allowed.
		assertSubsetRejected("1024,3072");
	}

	@Test
	public void testRequireNotEmptyReturnsValues() {
		Assert.assertSame(ALLOWED, Configuration.requireNotEmpty(KEY, ALLOWED));
	}

	@Test(expected = IllegalStateException.class)
	public void testRequireNotEmptyRejectsEmptyList() {
		Configuration.requireNotEmpty(KEY, new String[0]);
	}

	@Test
	public void testToInts() {
		Assert.assertArrayEquals(new int[] { 1024, 2048, 4096 }, Configuration.toInts(ALLOWED));
		// An empty input gives an empty int array.
		Assert.assertArrayEquals(new int[0], Configuration.toInts(new String[0]));
	}

	private static void assertSubsetRejected(String value) {
		try {
			Configuration.parseSubset(KEY, value, ALLOWED, ALLOWED_KEY);
			// Assert.fail throws AssertionError, which the IllegalStateException handler below
			// doesn't catch.
			Assert.fail("Value \"" + value + "\" was accepted");
		} catch (IllegalStateException e) {
			// expected
		}
	}

}
