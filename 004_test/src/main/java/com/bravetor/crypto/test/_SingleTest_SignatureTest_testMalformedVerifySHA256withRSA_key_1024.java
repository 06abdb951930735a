/*
 * Standalone runner for SignatureTest.testMalformedVerifySHA256withRSA_key_1024 on
 * AbstractTestWrapper. Before hooks at class and method level are empty; the after-method hook
 * tells the listener, if set, of tearDown and then calls it on the test. The private runner
 * reports failure, skip or error and always calls testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testMalformedVerifySHA256withRSA_key_1024 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testMalformedVerifySHA256withRSA_key_1024() {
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
		_run_testMalformedVerifySHA256withRSA_key_1024();
	}

	private void _run_testMalformedVerifySHA256withRSA_key_1024() {
		try {
			// The test field is cast to SignatureTest inside the try, so a wrong type is reported
			// as an error.
			if (testInitialize("testMalformedVerifySHA256withRSA_key_1024")) {
				((SignatureTest) test).testMalformedVerifySHA256withRSA_key_1024();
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
		 new _SingleTest_SignatureTest_testMalformedVerifySHA256withRSA_key_1024().run(new CheckHelperTestListener());
		 // Once run returns, the exit status is 0 regardless of outcome.
		 System.exit(0);
	}
}
