/*
 * Runs only AESKeyWrapTest.testAESWrap256_wrap128 under AbstractTestWrapper with empty class and
 * method hooks. main drives run with a CheckHelperTestListener, and runTestMethods delegates to
 * the private runner, which casts the inherited test instance and reports its result.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESKeyWrapTest_testAESWrap256_wrap128 extends AbstractTestWrapper {

	public _SingleTest_AESKeyWrapTest_testAESWrap256_wrap128() {
		super(AESKeyWrapTest.class);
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
		_run_testAESWrap256_wrap128();
	}

	private void _run_testAESWrap256_wrap128() {
		try {
			if (testInitialize("testAESWrap256_wrap128")) {
				((AESKeyWrapTest) test).testAESWrap256_wrap128();
			}
		} catch (AssertionError e) {
			// Assertion failures land here because this catch precedes Throwable; otherwise they
			// would be reported as errors.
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
		new _SingleTest_AESKeyWrapTest_testAESWrap256_wrap128().run(new CheckHelperTestListener());
		// The exit status is 0 whatever the outcome, so results reach only the listener.
		System.exit(0);
	}
}
