/*
 * Wraps the single AESCipherTest case testAES128_80bytes; none of the four hooks does anything, so
 * only the case itself runs.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES128_80bytes extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES128_80bytes() {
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
		_run_testAES128_80bytes();
	}

	/**
	 * The case runs only when testInitialize returns true. Anything it throws is caught and
	 * reported by type, and testFinalize runs even after the returns in the catch blocks.
	 */
	private void _run_testAES128_80bytes() {
		try {
			if (testInitialize("testAES128_80bytes")) {
				((AESCipherTest) test).testAES128_80bytes();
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
	 * Standalone launcher using a CheckHelperTestListener; System.exit(0) follows run.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES128_80bytes().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
