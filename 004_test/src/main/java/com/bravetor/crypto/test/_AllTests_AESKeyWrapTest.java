/*
 * Runs the AESKeyWrapTest test methods in a set order and reports each outcome to a listener. For
 * each test a private runner checks testInitialize, calls the method on the shared this.test
 * instance, maps thrown values to failure, skip or error, and calls testFinalize in a finally
 * block. A test that throws therefore never halts the rest.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _AllTests_AESKeyWrapTest extends AbstractTestWrapper {

	/**
	 * Binds the wrapper to AESKeyWrapTest, the type that every runner below casts this.test to.
	 */
	public _AllTests_AESKeyWrapTest() {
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

	/**
	 * The wrap cases come before the unwrap cases, and the parallel case runs last. A test that is
	 * missing from this list is never run.
	 */
	@Override
	protected void runTestMethods() {
		_run_testAESWrap128_wrap128();
		_run_testAESWrap256_wrap128();
		_run_testAESWrap256_wrap256();
		_run_testAESWrap128_unwrap128();
		_run_testAESWrap256_unwrap256();
		_run_testParallelKeyWrap();
	}

	/**
	 * All runners share one form: a guarded call, three catch branches and a finally that always
	 * runs.
	 */
	private void _run_testAESWrap128_wrap128() {
		try {
			// A false result from testInitialize skips the call, yet testFinalize still runs.
			if (testInitialize("testAESWrap128_wrap128")) {
				((AESKeyWrapTest) this.test).testAESWrap128_wrap128();
			}
		} catch (java.lang.AssertionError e) {
			// The AssertionError branch must come before the Throwable branch, or failures would
			// be counted as errors.
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			// An assumption violation is recorded as a skip with its message.
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			// Any other Throwable is reported as an error and not rethrown, so later tests still
			// run.
			reportError(t);
		} finally {
			// Ends this test on every path before the next runner starts.
			testFinalize();
		}
	}

	private void _run_testAESWrap256_wrap128() {
		try {
			if (testInitialize("testAESWrap256_wrap128")) {
				((AESKeyWrapTest) this.test).testAESWrap256_wrap128();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testAESWrap256_wrap256() {
		try {
			if (testInitialize("testAESWrap256_wrap256")) {
				((AESKeyWrapTest) this.test).testAESWrap256_wrap256();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testAESWrap128_unwrap128() {
		try {
			if (testInitialize("testAESWrap128_unwrap128")) {
				((AESKeyWrapTest) this.test).testAESWrap128_unwrap128();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testAESWrap256_unwrap256() {
		try {
			if (testInitialize("testAESWrap256_unwrap256")) {
				((AESKeyWrapTest) this.test).testAESWrap256_unwrap256();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testParallelKeyWrap() {
		try {
			if (testInitialize("testParallelKeyWrap")) {
				((AESKeyWrapTest) this.test).testParallelKeyWrap();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	/**
	 * Run test class.
	 */
	public static void main(String[] args) {
		new _AllTests_AESKeyWrapTest().run(new CheckHelperTestListener());
		// The status is 0 regardless of failures, so results come only from the listener.
		System.exit(0);
	}
}
