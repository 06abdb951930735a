/*
 * Runs just the AESCipherTest case testAES256_16bytes; the four lifecycle hooks are empty, so no
 * setup or teardown code runs around it.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES256_16bytes extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES256_16bytes() {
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
		_run_testAES256_16bytes();
	}

	/**
	 * This method does nothing beyond testFinalize when testInitialize returns false. Otherwise
	 * the exception type decides between failure, skip and error reports, with testFinalize run
	 * last on every path.
	 */
	private void _run_testAES256_16bytes() {
		try {
			if (testInitialize("testAES256_16bytes")) {
				((AESCipherTest) test).testAES256_16bytes();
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
	 * Runs the wrapper with a CheckHelperTestListener, then ends the JVM with status 0.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES256_16bytes().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
