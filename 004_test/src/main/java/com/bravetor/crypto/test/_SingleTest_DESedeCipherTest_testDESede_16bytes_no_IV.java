/*
 * Launches DESedeCipherTest.testDESede_16bytes_no_IV as a standalone test. Every setup and
 * teardown hook is empty. Running it means initializing, calling the one case, sorting any thrown
 * object into failure, skip or error, and then finalizing.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public  class _SingleTest_DESedeCipherTest_testDESede_16bytes_no_IV extends AbstractTestWrapper {

	public _SingleTest_DESedeCipherTest_testDESede_16bytes_no_IV() {
		super(DESedeCipherTest.class);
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
		_run_testDESede_16bytes_no_IV();
	}

	private void _run_testDESede_16bytes_no_IV() {
		try {
			if (testInitialize("testDESede_16bytes_no_IV")) {
				((DESedeCipherTest) this.test).testDESede_16bytes_no_IV();
			}
		} catch (final AssertionError e) {
			// Only AssertionError counts as a failure; other throwables reach the error report
			// below.
			reportFailure(e);
		} catch (final AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (final Throwable t) {
			reportError(t);
		} finally {
			// Finalization happens on every path out of the try block.
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_DESedeCipherTest_testDESede_16bytes_no_IV().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
