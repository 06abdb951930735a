/*
 * Executes just SecureRandomTest.testNextBytes under AbstractTestWrapper. All four setup and
 * teardown hooks are empty, so only the test method runs between testInitialize and testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testNextBytes extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testNextBytes() {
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
		_run_testNextBytes();
	}

	private void _run_testNextBytes() {
		try {
			if (testInitialize("testNextBytes")) {
				((SecureRandomTest) test).testNextBytes();
			}
		} catch (AssertionError e) {
			// An AssertionError is reported as a failure, kept apart from the generic error path
			// below.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		// Sits in finally, so it runs whether the test passed, failed, was skipped, threw, or
		// testInitialize returned false.
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SecureRandomTest_testNextBytes().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
