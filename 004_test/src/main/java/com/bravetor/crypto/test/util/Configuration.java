package com.bravetor.crypto.test.util;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.StringTokenizer;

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
		String[] stringTokens = splitAndTrim(getString(key, def), ",");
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
	 * StringTokenizer skips empty tokens, so "a,,b" gives two entries and an empty string gives an
	 * empty array.
	 */
	private static String[] splitAndTrim(String str, String delim) {
		List<String> tokens = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(str, delim);
		while(tokenizer.hasMoreTokens()) {
			tokens.add(tokenizer.nextToken().trim());
		}
		return tokens.toArray(new String[tokens.size()]);
	}
}
