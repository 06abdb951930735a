/*
 * Runs only SignatureTest.testInvalidVerifySHA256withRSA_key_1024, with empty class-level and
 * before-method hooks and an after-method hook that notifies the listener and then calls tearDown.
 * The private runner invokes the test when testInitialize allows it and always finishes with
 * testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testInvalidVerifySHA256withRSA_key_1024 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testInvalidVerifySHA256withRSA_key_1024() {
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
		_run_testInvalidVerifySHA256withRSA_key_1024();
	}

	private void _run_testInvalidVerifySHA256withRSA_key_1024() {
		try {
			// The cast to SignatureTest is inside the try, so a type mismatch lands in the
			// Throwable branch and is reported as an error.
			if (testInitialize("testInvalidVerifySHA256withRSA_key_1024")) {
				((SignatureTest) test).testInvalidVerifySHA256withRSA_key_1024();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// Assumption violations become skips carrying only the message.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SignatureTest_testInvalidVerifySHA256withRSA_key_1024().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
