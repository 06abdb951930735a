/*
 * Runs only the AESCipherTest case testAES128_16bytes_no_IV through the base wrapper, with empty
 * class and method hooks around it.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES128_16bytes_no_IV extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES128_16bytes_no_IV() {
		super(AESCipherTest.class);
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
		_run_testAES128_16bytes_no_IV();
	}

	/**
	 * testInitialize gates the call. Failures, skips and errors are reported by exception type,
	 * with Throwable last so the narrower catches can match first, and testFinalize runs on every
	 * path.
	 */
	private void _run_testAES128_16bytes_no_IV() {
		try {
			if (testInitialize("testAES128_16bytes_no_IV")) {
				((AESCipherTest) test).testAES128_16bytes_no_IV();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * The process exits with status 0 after run returns, whatever the case reported.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES128_16bytes_no_IV().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
