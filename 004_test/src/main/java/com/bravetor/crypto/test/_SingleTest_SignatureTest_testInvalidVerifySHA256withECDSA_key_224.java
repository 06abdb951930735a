/*
 * Single-test runner for SignatureTest.testInvalidVerifySHA256withECDSA_key_224. Class-level and
 * before-method hooks are empty, while runAfterMethods reports and invokes tearDown on the test
 * instance; main runs it with a CheckHelperTestListener and exits.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_224 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_224() {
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

	/**
	 * tearDown is called outside any try, so an exception from it propagates out of this method,
	 * which declares throws Exception.
	 */
	@Override
	protected void runAfterMethods() throws Exception {
		if (testListener != null) {
			testListener.testAfterMethod(testClassName, "tearDown");
		}
		((SignatureTest) test).tearDown();
	}

	@Override
	protected void runTestMethods() {
		_run_testInvalidVerifySHA256withECDSA_key_224();
	}

	private void _run_testInvalidVerifySHA256withECDSA_key_224() {
		try {
			// The method runs only if testInitialize accepts its name.
			if (testInitialize("testInvalidVerifySHA256withECDSA_key_224")) {
				((SignatureTest) test).testInvalidVerifySHA256withECDSA_key_224();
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
		 new _SingleTest_SignatureTest_testInvalidVerifySHA256withECDSA_key_224().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
