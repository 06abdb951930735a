/*
 * Runs the AES GCM test methods of AESGCMCipherTest one by one and reports each result.
 * runTestMethods calls a private runner for each test in a fixed order. Each runner guards its
 * call with testInitialize, sorts anything thrown into failure, skip or error, and calls
 * testFinalize in a finally block. Catching Throwable in every runner keeps one broken test from
 * cutting the run short.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _AllTests_AESGCMCipherTest extends AbstractTestWrapper {

	public _AllTests_AESGCMCipherTest() {
		// The class given here must match the cast in each runner below; a different class would
		// make every test report a ClassCastException as an error.
		super(AESGCMCipherTest.class);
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
	 * The calls below set the run order. The fixed-size cases come first, and the AAD, reinit and
	 * offset cases follow.
	 */
	@Override
	protected void runTestMethods() {
		_run_testAES128GCM_16bytes();
		_run_testAES128GCM_80bytes();
		_run_testAES256GCM_16bytes();
		_run_testAES256GCM_80bytes();
		_run_testParallelCipherEncryption();
		_run_testEncryptDecryptWithAAD();
		// If this test's check fails, the AssertionError is reported as a failure like any other,
		// and the tests after it still run.
		_run_testRejectsKeyIvReuseOnReinit();
		_run_testUpdateAADWithNonZeroOffset();
	}

	/**
	 * Each runner does three things: it calls the test only if testInitialize allows it, it
	 * classifies what is thrown, and it always finalizes.
	 */
	private void _run_testAES128GCM_16bytes() {
		try {
			if (testInitialize("testAES128GCM_16bytes")) {
				((AESGCMCipherTest) this.test).testAES128GCM_16bytes();
			}
		} catch (java.lang.AssertionError e) {
			// Caught ahead of Throwable, so failed assertions are counted as failures and not as
			// errors.
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			// Assumption violations turn into skips and keep only the exception's message.
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			// Every other Throwable becomes an error and is not thrown further.
			reportError(t);
		} finally {
			// Reached on every path, including when testInitialize refused the test.
			testFinalize();
		}
	}

	private void _run_testAES128GCM_80bytes() {
		try {
			if (testInitialize("testAES128GCM_80bytes")) {
				((AESGCMCipherTest) this.test).testAES128GCM_80bytes();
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

	private void _run_testAES256GCM_16bytes() {
		try {
			if (testInitialize("testAES256GCM_16bytes")) {
				((AESGCMCipherTest) this.test).testAES256GCM_16bytes();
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

	private void _run_testAES256GCM_80bytes() {
		try {
			if (testInitialize("testAES256GCM_80bytes")) {
				((AESGCMCipherTest) this.test).testAES256GCM_80bytes();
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

	private void _run_testParallelCipherEncryption() {
		try {
			if (testInitialize("testParallelCipherEncryption")) {
				((AESGCMCipherTest) this.test).testParallelCipherEncryption();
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

	private void _run_testEncryptDecryptWithAAD() {
		try {
			if (testInitialize("testEncryptDecryptWithAAD")) {
				((AESGCMCipherTest) this.test).testEncryptDecryptWithAAD();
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

	private void _run_testRejectsKeyIvReuseOnReinit() {
		try {
			if (testInitialize("testRejectsKeyIvReuseOnReinit")) {
				((AESGCMCipherTest) this.test).testRejectsKeyIvReuseOnReinit();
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

	private void _run_testUpdateAADWithNonZeroOffset() {
		try {
			if (testInitialize("testUpdateAADWithNonZeroOffset")) {
				((AESGCMCipherTest) this.test).testUpdateAADWithNonZeroOffset();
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
		// Results reach only the CheckHelperTestListener passed in here.
		new _AllTests_AESGCMCipherTest().run(new CheckHelperTestListener());
		// Always exits with status 0, even after failures, so the outcome must be read from the
		// listener's reports.
		System.exit(0);
	}
}
