/*
 * Runs only SecureRandomTest.testSetSeed: main creates this wrapper, runs it with a
 * CheckHelperTestListener, then exits. The runner reports assertion failures, assumption skips and
 * other throwables separately.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testSetSeed extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testSetSeed() {
		// Binds the wrapper to SecureRandomTest; the runner casts the inherited test field to this
		// type.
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
		_run_testSetSeed();
	}

	private void _run_testSetSeed() {
		try {
			if (testInitialize("testSetSeed")) {
				((SecureRandomTest) test).testSetSeed();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		// testFinalize sits in finally, so it runs after every outcome.
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SecureRandomTest_testSetSeed().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
