/*
 * Runs the AESCipherTest case testAES256_80bytes_no_IV by itself, passing AESCipherTest.class to
 * the base wrapper and leaving all four hooks empty.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES256_80bytes_no_IV extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES256_80bytes_no_IV() {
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
		_run_testAES256_80bytes_no_IV();
	}

	/**
	 * When testInitialize returns true, the case runs. Assertion failures, assumption violations
	 * and other throwables go to reportFailure, reportSkip and reportError respectively, and
	 * testFinalize runs on every path.
	 */
	private void _run_testAES256_80bytes_no_IV() {
		try {
			if (testInitialize("testAES256_80bytes_no_IV")) {
				((AESCipherTest) test).testAES256_80bytes_no_IV();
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
	 * Exits with status 0 once run has returned, so the exit code does not reflect failures.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES256_80bytes_no_IV().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
