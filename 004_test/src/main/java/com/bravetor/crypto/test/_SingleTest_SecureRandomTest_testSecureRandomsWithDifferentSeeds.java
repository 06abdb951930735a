/*
 * Wraps SecureRandomTest.testSecureRandomsWithDifferentSeeds as a standalone runnable test: main
 * builds the wrapper, attaches a CheckHelperTestListener and runs it. The overridden hooks add no
 * setup or teardown, and the private runner classifies the outcome.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testSecureRandomsWithDifferentSeeds extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testSecureRandomsWithDifferentSeeds() {
		super(SecureRandomTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
	}

	@Override
	protected void runBeforeMethods() throws Exception {
	}

	@Override
	protected void runAfterMethods() throws Exception {
	}

	@Override
	protected void runTestMethods() {
		_run_testSecureRandomsWithDifferentSeeds();
	}

	private void _run_testSecureRandomsWithDifferentSeeds() {
		try {
			// The cast of the inherited test instance sits inside the try, so a ClassCastException
			// is reported as an error rather than escaping.
			if (testInitialize("testSecureRandomsWithDifferentSeeds")) {
				((SecureRandomTest) test).testSecureRandomsWithDifferentSeeds();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// Only the exception message is passed on for a skip.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SecureRandomTest_testSecureRandomsWithDifferentSeeds().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
