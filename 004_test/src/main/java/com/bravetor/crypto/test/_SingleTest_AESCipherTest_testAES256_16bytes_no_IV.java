/*
 * Wraps only the AESCipherTest case testAES256_16bytes_no_IV, built on AESCipherTest.class, with
 * no work in any class or method hook.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES256_16bytes_no_IV extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES256_16bytes_no_IV() {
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
		_run_testAES256_16bytes_no_IV();
	}

	/**
	 * The catches go from narrowest to broadest, so AssertionError and AssumptionViolatedException
	 * are not absorbed by the Throwable catch; testFinalize follows every outcome.
	 */
	private void _run_testAES256_16bytes_no_IV() {
		try {
			if (testInitialize("testAES256_16bytes_no_IV")) {
				((AESCipherTest) test).testAES256_16bytes_no_IV();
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
	 * Launches this single case and exits with status 0 after run returns, regardless of the
	 * result.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES256_16bytes_no_IV().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
