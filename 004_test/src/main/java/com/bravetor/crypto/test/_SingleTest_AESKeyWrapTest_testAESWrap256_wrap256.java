/*
 * Runs only AESKeyWrapTest.testAESWrap256_wrap256 as a standalone program with empty setup and
 * teardown hooks. main starts run with a CheckHelperTestListener, which leads through
 * runTestMethods to the private runner that invokes the test and reports how it ended.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESKeyWrapTest_testAESWrap256_wrap256 extends AbstractTestWrapper {

	public _SingleTest_AESKeyWrapTest_testAESWrap256_wrap256() {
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
		_run_testAESWrap256_wrap256();
	}

	private void _run_testAESWrap256_wrap256() {
		try {
			if (testInitialize("testAESWrap256_wrap256")) {
				((AESKeyWrapTest) test).testAESWrap256_wrap256();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// AssumptionViolatedException is a RuntimeException, so it reaches this catch only
			// because it is listed before Throwable; its message becomes the skip reason.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_AESKeyWrapTest_testAESWrap256_wrap256().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
