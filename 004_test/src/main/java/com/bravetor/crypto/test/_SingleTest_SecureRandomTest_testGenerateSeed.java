package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Single-test wrapper for SecureRandomTest.testGenerateSeed, with no setup or teardown steps.
 */
public class _SingleTest_SecureRandomTest_testGenerateSeed extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testGenerateSeed() {
		super(SecureRandomTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// nothing to run before class
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// nothing to run after class
	}

	@Override
	protected void runBeforeMethods() throws Exception {
		// nothing to run before methods
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// nothing to run after methods
	}

	@Override
	protected void runTestMethods() {
		// 1 test method(s) to run
		_run_testGenerateSeed();
	}

	private void _run_testGenerateSeed() {
		try {
			if (testInitialize("testGenerateSeed")) {

				((SecureRandomTest) this.test).testGenerateSeed();
			}
		} catch (AssertionError e) {
			// An assertion failure is reported as a failure; any other throwable except an
			// assumption violation becomes an error.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			// Always runs, even after the returns above.
			testFinalize();
		}
	}

	/**
	 * Main method.
	 *
	 * @param args
	 *            not used.
	 */
	public static void main(String[] args) {
		new _SingleTest_SecureRandomTest_testGenerateSeed().run(new CheckHelperTestListener());
		// Exit code is 0 for any result.
		System.exit(0);
	}

}
