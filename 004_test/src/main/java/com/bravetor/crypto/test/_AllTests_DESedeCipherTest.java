/*
 * Runs the five DESedeCipherTest tests in a fixed order through the ej.junit wrapper, calling each
 * method directly. Each _run_ method reports an assertion failure, a skipped assumption or any
 * other throwable, then always calls testFinalize. No class or per-test hooks run, and main starts
 * the set with a CheckHelperTestListener.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_DESedeCipherTest extends AbstractTestWrapper {

	public _AllTests_DESedeCipherTest() {
		// The class literal must match the DESedeCipherTest casts in every _run_ method.
		super(DESedeCipherTest.class);
	}

	/**
	 * All four hooks are empty, so no shared setup or teardown runs around these tests.
	 */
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
		// Each call catches every Throwable, so a failure in one test still lets the remaining
		// tests run.
		_run_testDESede_16bytes();
		_run_testDESede_80bytes();
		_run_testDESede_16bytes_no_IV();
		_run_testDESede_80bytes_no_IV();
		_run_testParallelCipherEncryption();
	}

	private void _run_testDESede_16bytes() {
		try {
			// A false result from testInitialize skips the body, but testFinalize still runs in
			// the finally block.
			if (testInitialize("testDESede_16bytes")) {
				((DESedeCipherTest)test).testDESede_16bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testDESede_80bytes() {
		try {
			if (testInitialize("testDESede_80bytes")) {
				((DESedeCipherTest)test).testDESede_80bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testDESede_16bytes_no_IV() {
		try {
			if (testInitialize("testDESede_16bytes_no_IV")) {
				((DESedeCipherTest)test).testDESede_16bytes_no_IV();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testDESede_80bytes_no_IV() {
		try {
			if (testInitialize("testDESede_80bytes_no_IV")) {
				((DESedeCipherTest)test).testDESede_80bytes_no_IV();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testParallelCipherEncryption() {
		try {
			if (testInitialize("testParallelCipherEncryption")) {
				((DESedeCipherTest)test).testParallelCipherEncryption();
			}
		} catch (AssertionError e) {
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
		new _AllTests_DESedeCipherTest().run(new CheckHelperTestListener());
		// The exit status is 0 whatever the test outcomes, once run has returned.
		System.exit(0);
	}

}
