/*
 * Single-method runner for SecureRandomTest.testSeedSupplement on AbstractTestWrapper, with empty
 * before and after hooks at class and method level. The test call is gated by testInitialize, its
 * outcome mapped to failure, skip or error, and testFinalize is always called.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testSeedSupplement extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testSeedSupplement() {
		super(SecureRandomTest.class);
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
		_run_testSeedSupplement();
	}

	private void _run_testSeedSupplement() {
		try {
			// When testInitialize returns false the method is not called, but the finally block
			// still finalizes.
			if (testInitialize("testSeedSupplement")) {
				((SecureRandomTest) test).testSeedSupplement();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Any other Throwable, runtime exceptions and errors alike, is reported as an error.
			reportError(t);
		} finally {
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SecureRandomTest_testSeedSupplement().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
