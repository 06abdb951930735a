/*
 * Runs the single AESCipherTest case testAES256_80bytes; its empty hooks mean this wrapper
 * performs no setup or teardown.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESCipherTest_testAES256_80bytes extends AbstractTestWrapper {

	public _SingleTest_AESCipherTest_testAES256_80bytes() {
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
		_run_testAES256_80bytes();
	}

	/**
	 * testInitialize decides whether the case is called. Any exception from the case is caught and
	 * reported by type, so none leaves this method, and testFinalize runs regardless.
	 */
	private void _run_testAES256_80bytes() {
		try {
			if (testInitialize("testAES256_80bytes")) {
				((AESCipherTest) test).testAES256_80bytes();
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
	 * Runs with a CheckHelperTestListener; the process then exits with status 0.
	 */
	public static void main(String args[]) {
		new _SingleTest_AESCipherTest_testAES256_80bytes().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
