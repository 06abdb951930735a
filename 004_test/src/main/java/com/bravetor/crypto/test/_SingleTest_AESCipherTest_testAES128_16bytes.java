/*
 * Runs the one AESCipherTest case testAES128_16bytes; all four lifecycle hooks are empty, so the
 * case gets no setup or teardown from this wrapper.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES128_16bytes extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES128_16bytes() {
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
		_run_testAES128_16bytes();
	}

	/**
	 * If testInitialize returns false, the case is not called. Otherwise an AssertionError is
	 * reported as a failure, an assumption violation as a skip and any other Throwable as an
	 * error, and testFinalize follows on every path.
	 */
	private void _run_testAES128_16bytes() {
		try {
			if (testInitialize("testAES128_16bytes")) {
				((AESCipherTest) test).testAES128_16bytes();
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
	 * Runs with a CheckHelperTestListener, then exits with status 0 once run returns.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES128_16bytes().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
