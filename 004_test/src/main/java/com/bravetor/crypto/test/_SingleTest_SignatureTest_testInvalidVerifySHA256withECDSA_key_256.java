/*
 * Wraps SignatureTest.testInvalidVerifySHA256withECDSA_key_256 for standalone execution. The
 * constructor binds SignatureTest, runTestMethods delegates to a private runner that gates the
 * call on testInitialize and classifies failures, skips and errors, and runAfterMethods tells the
 * listener about tearDown before calling it.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_256 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_256() {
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
		// A null testListener skips only the notification; tearDown is still invoked.
		if (testListener != null) {
			testListener.testAfterMethod(testClassName, "tearDown");
		}
		((SignatureTest) test).tearDown();
	}

	@Override
	protected void runTestMethods() {
		_run_testInvalidVerifySHA256withECDSA_key_256();
	}

	private void _run_testInvalidVerifySHA256withECDSA_key_256() {
		try {
			if (testInitialize("testInvalidVerifySHA256withECDSA_key_256")) {
				((SignatureTest) test).testInvalidVerifySHA256withECDSA_key_256();
			}
		} catch (AssertionError e) {
			// An AssertionError from the test is reported as a failure, not an error.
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
		 new _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_256().run(new CheckHelperTestListener());
		 // Once run returns, the exit status stays 0 regardless of outcome.
		 System.exit(0);
	}
}
