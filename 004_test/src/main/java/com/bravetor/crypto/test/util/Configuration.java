package com.bravetor.crypto.test.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.StringTokenizer;

import ej.annotation.Nullable;

/**
 * Reads test settings from system properties whose names get the prefix "com.bravetor.crypto.test."
 * before the given key.
 */
public class Configuration {
	public static String getString(String key, String defaultValue) {
		return System.getProperty("com.bravetor.crypto.test."+key, defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		return Integer.getInteger("com.bravetor.crypto.test."+key, defaultValue);
	}
	
	public static boolean getBoolean(String key, boolean defaultValue) {
		String value = System.getProperty("com.bravetor.crypto.test."+key);
		if(value == null) {
			return defaultValue;
		} else {
			return Boolean.parseBoolean(value);
		}
	}
	
	public static String[] getStrings(String key, String def) {
		return splitAndTrim(getString(key, def), ",");
	}
	public static int[] getInts(String key, String def) {
		return toInts(splitAndTrim(getString(key, def), ","));
	}

	/**
	 * Parses each value as a decimal integer.
	 */
	public static int[] toInts(String[] stringTokens) {
		int n = stringTokens.length;
		int[] ints = new int[n];
		for(int i=0; i<n; i++) {
			// A token that is not a decimal integer makes this throw NumberFormatException.
			ints[i] = Integer.parseInt(stringTokens[i]);
		}
		return ints;
	}

	public static byte[] getBase64(String key, String def) {
		String data = getString(key, def);
		return Base64.getDecoder().decode(data);
	}

	public static byte[] getHex(String key, String def) {
		String data = getString(key, def);
		return HexFormat.parseHex(data);
	}
	
	public static char[] getPassword(String key, char[] defaultValue) {
		String pw = getString(key, null);
		// An unset property yields the default, while an explicitly empty one yields null, so a
		// run can ask for no password at all.
		if(pw == null) {
			return defaultValue;
		} else if(pw.isEmpty()) {
			return null;
		} else {
			return pw.toCharArray();
		}
	}
	

	/**
	 * Returns the values, or throws IllegalStateException naming the setting when there are none.
	 */
	public static String[] requireNotEmpty(String key, String[] values) {
		if (values.length == 0) {
			throw new IllegalStateException("com.bravetor.crypto.test." + key + " lists no value");
		}
		return values;
	}

	/**
	 * Returns the subset of the allowed values that the setting lists, or all of them when it lists none.
	 */
	public static String[] getSubset(String key, String[] allowed, String allowedKey) {
		return parseSubset(key, getString(key, null), allowed, allowedKey);
	}

	/**
	 * Returns the values listed in value, in their order, or allowed itself when value is null or lists none.
	 * A value that is not allowed throws IllegalStateException.
	 */
	public static String[] parseSubset(String key, @Nullable String value, String[] allowed, String allowedKey) {
		if (value == null) {
			return allowed;
		}
		List<String> subset = new ArrayList<String>();
		for (String token : splitAndTrim(value, ",")) {
			if (token.isEmpty()) {
				continue;
			}
			if (!Arrays.asList(allowed).contains(token)) {
				throw new IllegalStateException("com.bravetor.crypto.test." + key + ": " + token
						+ " is not in com.bravetor.crypto.test." + allowedKey);
			}
			subset.add(token);
		}
		return subset.isEmpty() ? allowed : subset.toArray(new String[subset.size()]);
	}

	/**
	 * StringTokenizer skips empty tokens, so "a,,b" gives two entries and an empty string gives an
	 * empty array.
	 */
	static String[] splitAndTrim(String str, String delim) {
		List<String> tokens = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(str, delim);
		while(tokenizer.hasMoreTokens()) {
			tokens.add(tokenizer.nextToken().trim());
		}
		return tokens.toArray(new String[tokens.size()]);
	}
}
