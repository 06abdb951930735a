/*
 * Single-method wrapper for SignatureTest.testMalformedVerifySHA256withECDSA_key_224, started from
 * main with a CheckHelperTestListener. Class-level and before-method hooks do nothing; the
 * after-method hook notifies the listener when present and calls tearDown.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_224 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_224() {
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
		_run_testMalformedVerifySHA256withECDSA_key_224();
	}

	/**
	 * Maps the test result onto the wrapper's reporting calls: AssertionError to failure,
	 * AssumptionViolatedException to a skip with its message, any other Throwable to error.
	 */
	private void _run_testMalformedVerifySHA256withECDSA_key_224() {
		try {
			if (testInitialize("testMalformedVerifySHA256withECDSA_key_224")) {
				((SignatureTest) test).testMalformedVerifySHA256withECDSA_key_224();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		// Finalization runs in finally, after any of those outcomes or a declined testInitialize.
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_224().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
