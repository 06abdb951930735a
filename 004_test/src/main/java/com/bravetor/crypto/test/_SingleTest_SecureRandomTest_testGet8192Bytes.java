package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Runs SecureRandomTest.testGet8192Bytes alone; the four hooks do nothing.
 */
public class _SingleTest_SecureRandomTest_testGet8192Bytes extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testGet8192Bytes() {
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
		_run_testGet8192Bytes();
	}

	private void _run_testGet8192Bytes() {
		try {
			if (testInitialize("testGet8192Bytes")) {

				((SecureRandomTest) this.test).testGet8192Bytes();
			}
		} catch (AssertionError e) {
			// The catches are ordered most specific first; Throwable last turns any other
			// exception or error into an error report.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			// Still runs after the early returns.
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
		new _SingleTest_SecureRandomTest_testGet8192Bytes().run(new CheckHelperTestListener());
		// Always exits with 0.
		System.exit(0);
	}

}
