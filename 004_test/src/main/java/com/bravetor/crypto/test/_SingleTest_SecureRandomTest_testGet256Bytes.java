package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Runs SecureRandomTest.testGet256Bytes alone; the four hooks do nothing.
 */
public class _SingleTest_SecureRandomTest_testGet256Bytes extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testGet256Bytes() {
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
		_run_testGet256Bytes();
	}

	private void _run_testGet256Bytes() {
		try {
			// When this returns false, the test method is not called and no report is made here.
			if (testInitialize("testGet256Bytes")) {

				((SecureRandomTest) this.test).testGet256Bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			// Reports a skip carrying the assumption's message, not a failure.
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			// Runs after every outcome.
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
		new _SingleTest_SecureRandomTest_testGet256Bytes().run(new CheckHelperTestListener());
		// Exit status is 0 even if the test failed.
		System.exit(0);
	}

}
