/*
 * Runs SignatureTest.testInvalidVerifySHA256withECDSA_key_192 on its own under
 * AbstractTestWrapper. Unlike the SecureRandomTest runners, the per-method after hook is not
 * empty: it announces SignatureTest.tearDown to the listener and then calls it. The test call is
 * gated by testInitialize, its outcome reported as failure, skip or error, and testFinalize always
 * runs.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_192 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_192() {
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
		// The listener is notified only when one is set, yet tearDown below runs either way.
		if (testListener != null) {
			// The notification comes before tearDown and names it as the after-method.
			testListener.testAfterMethod(testClassName, "tearDown");
		}
		((SignatureTest) test).tearDown();
	}

	@Override
	protected void runTestMethods() {
		_run_testInvalidVerifySHA256withECDSA_key_192();
	}

	private void _run_testInvalidVerifySHA256withECDSA_key_192() {
		try {
			if (testInitialize("testInvalidVerifySHA256withECDSA_key_192")) {
				((SignatureTest) test).testInvalidVerifySHA256withECDSA_key_192();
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
		 new _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_192().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
