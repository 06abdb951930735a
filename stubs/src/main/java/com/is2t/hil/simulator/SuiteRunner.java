/*
 * Stand-in for the embedded VM's test harness, which no registry serves: runs every _AllTests_ wrapper of a
 * class folder on the simulator, in this JVM, and closes with the line "N passed, N failed".
 */
package com.is2t.hil.simulator;

import java.io.File;
import java.util.Arrays;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

/**
 * The test suite runner.
 */
public class SuiteRunner {

	private static final String PREFIX = "_AllTests_"; //$NON-NLS-1$

	private SuiteRunner() {
	}

	/**
	 * Runs the wrappers; exits with 1 when a test failed or erred.
	 *
	 * @param args
	 *            the class folder, then the wrappers' package
	 * @throws ReflectiveOperationException
	 *             if a wrapper cannot be created
	 */
	public static void main(String[] args) throws ReflectiveOperationException {
		String packageName = args[1];
		String[] wrappers = new File(args[0], packageName.replace('.', File.separatorChar))
				.list((dir, name) -> name.startsWith(PREFIX) && name.endsWith(".class") && name.indexOf('$') == -1); //$NON-NLS-1$
		Arrays.sort(wrappers);
		CheckHelperTestListener listener = new CheckHelperTestListener();
		for (String wrapper : wrappers) {
			String className = packageName + '.' + wrapper.substring(0, wrapper.length() - ".class".length()); //$NON-NLS-1$
			((AbstractTestWrapper) Class.forName(className).getConstructor().newInstance()).run(listener);
		}
		System.out.println(listener.summary());
		System.exit(listener.getFailed() == 0 ? 0 : 1);
	}
}
