package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Wrapper that runs only SecureRandomTest.testMultipleSecureRandom, via main with a
 * CheckHelperTestListener.
 */
public class _SingleTest_SecureRandomTest_testMultipleSecureRandom extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testMultipleSecureRandom() {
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
		_run_testMultipleSecureRandom();
	}

	private void _run_testMultipleSecureRandom() {
		try {
			// Returning false skips the call; testFinalize still runs.
			if (testInitialize("testMultipleSecureRandom")) {

				((SecureRandomTest) this.test).testMultipleSecureRandom();
			}
		} catch (AssertionError e) {
			// AssertionError comes first: a Throwable catch above it would not compile and would
			// turn failures into errors.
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
	 * Main method.
	 *
	 * @param args
	 *            not used.
	 */
	public static void main(String[] args) {
		new _SingleTest_SecureRandomTest_testMultipleSecureRandom().run(new CheckHelperTestListener());
		// System.exit ends the VM with status 0 even if the test failed.
		System.exit(0);
	}

}
