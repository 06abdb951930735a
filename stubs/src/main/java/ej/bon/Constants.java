/*
 * Stand-in for the embedded VM's ej.bon.Constants, which no registry serves. On the device, constants are
 * fixed at build time from *.constants.list files; here they are read from the *.constants.list resources
 * (properties format) at the root of each class path entry.
 */
package ej.bon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Build-time constants.
 */
public class Constants {

	private static final String SUFFIX = ".constants.list"; //$NON-NLS-1$

	private static final Properties CONSTANTS = load();

	private Constants() {
	}

	/**
	 * Returns a boolean constant.
	 *
	 * @param name
	 *            the constant name
	 * @return its value
	 * @throws IllegalArgumentException
	 *             if no constants list defines it
	 */
	public static boolean getBoolean(String name) {
		String value = CONSTANTS.getProperty(name);
		if (value == null) {
			throw new IllegalArgumentException("Undefined constant " + name); //$NON-NLS-1$
		}
		return Boolean.parseBoolean(value.trim());
	}

	private static Properties load() {
		Properties properties = new Properties();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) { //$NON-NLS-1$
			File file = new File(entry);
			try {
				if (file.isDirectory()) {
					File[] lists = file.listFiles((dir, name) -> name.endsWith(SUFFIX));
					for (File list : lists) {
						try (InputStream in = Files.newInputStream(list.toPath())) {
							properties.load(in);
						}
					}
				} else if (file.isFile()) {
					try (JarFile jar = new JarFile(file)) {
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							JarEntry jarEntry = entries.nextElement();
							if (jarEntry.getName().endsWith(SUFFIX) && jarEntry.getName().indexOf('/') == -1) {
								try (InputStream in = jar.getInputStream(jarEntry)) {
									properties.load(in);
								}
							}
						}
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read the constants of " + entry, e); //$NON-NLS-1$
			}
		}
		return properties;
	}
}
