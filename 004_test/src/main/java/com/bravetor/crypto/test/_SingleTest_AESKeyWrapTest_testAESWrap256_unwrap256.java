/*
 * Runs only AESKeyWrapTest.testAESWrap256_unwrap256 as a standalone program. main hands a
 * CheckHelperTestListener to run, and runTestMethods reaches the private runner, which sorts the
 * outcome into a failure, skip or error report. All four setup and teardown hooks are left empty.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESKeyWrapTest_testAESWrap256_unwrap256 extends AbstractTestWrapper {

	public _SingleTest_AESKeyWrapTest_testAESWrap256_unwrap256() {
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
		_run_testAESWrap256_unwrap256();
	}

	private void _run_testAESWrap256_unwrap256() {
		try {
			// When testInitialize returns false the test method is not called, but testFinalize in
			// the finally block still runs.
			if (testInitialize("testAESWrap256_unwrap256")) {
				((AESKeyWrapTest) test).testAESWrap256_unwrap256();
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
		new _SingleTest_AESKeyWrapTest_testAESWrap256_unwrap256().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
