/*
 * Runs SecureRandomTest.testSecureRandomsWithDifferentSeeds2 alone. The constructor hands the test
 * class to AbstractTestWrapper, and runTestMethods delegates to a private runner that invokes the
 * method and reports its result; none of the lifecycle hooks do anything.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testSecureRandomsWithDifferentSeeds2 extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testSecureRandomsWithDifferentSeeds2() {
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
		_run_testSecureRandomsWithDifferentSeeds2();
	}

	private void _run_testSecureRandomsWithDifferentSeeds2() {
		try {
			if (testInitialize("testSecureRandomsWithDifferentSeeds2")) {
				((SecureRandomTest) test).testSecureRandomsWithDifferentSeeds2();
			}
		} catch (AssertionError e) {
			// Catch order matters: the specific AssertionError and AssumptionViolatedException
			// clauses must come before Throwable, which takes everything else.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SecureRandomTest_testSecureRandomsWithDifferentSeeds2().run(new CheckHelperTestListener());
		 // The exit status is fixed at 0 once run returns, so it does not encode pass or fail.
		 System.exit(0);
	}
}
