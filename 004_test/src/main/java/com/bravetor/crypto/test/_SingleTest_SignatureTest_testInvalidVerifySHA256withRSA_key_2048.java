/*
 * Standalone runner for SignatureTest.testInvalidVerifySHA256withRSA_key_2048: main attaches a
 * CheckHelperTestListener, runs the wrapper and exits with 0. Setup hooks are empty; the
 * after-method hook reports tearDown to the listener, if any, and calls it on the test instance.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testInvalidVerifySHA256withRSA_key_2048 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testInvalidVerifySHA256withRSA_key_2048() {
		// Binds the wrapper to SignatureTest, the type that both the runner and runAfterMethods
		// cast the test field to.
		super(SignatureTest.class);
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
		if (testListener != null) {
			testListener.testAfterMethod(testClassName, "tearDown");
		}
		((SignatureTest) test).tearDown();
	}

	@Override
	protected void runTestMethods() {
		_run_testInvalidVerifySHA256withRSA_key_2048();
	}

	private void _run_testInvalidVerifySHA256withRSA_key_2048() {
		try {
			if (testInitialize("testInvalidVerifySHA256withRSA_key_2048")) {
				((SignatureTest) test).testInvalidVerifySHA256withRSA_key_2048();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		// Runs in finally, so finalization follows a pass, failure, skip, error or a declined
		// testInitialize.
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SignatureTest_testInvalidVerifySHA256withRSA_key_2048().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
