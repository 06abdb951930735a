/*
 * Runs the AESCipherTest case testAES128_80bytes_no_IV alone. It passes AESCipherTest.class to the
 * base wrapper, which the cast of test to AESCipherTest depends on, and leaves all hooks empty.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES128_80bytes_no_IV extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES128_80bytes_no_IV() {
		super(AESCipherTest.class);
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
		_run_testAES128_80bytes_no_IV();
	}

	/**
	 * An AssertionError becomes a failure report, an AssumptionViolatedException a skip carrying
	 * its message, and any other Throwable an error; testFinalize runs afterwards in each case.
	 */
	private void _run_testAES128_80bytes_no_IV() {
		try {
			if (testInitialize("testAES128_80bytes_no_IV")) {
				((AESCipherTest) test).testAES128_80bytes_no_IV();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Exit status is 0 once run returns, independent of the test outcome.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES128_80bytes_no_IV().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
