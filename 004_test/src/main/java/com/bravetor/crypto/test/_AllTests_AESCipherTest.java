/*
 * Runs each test method of AESCipherTest in turn on one test instance and reports every outcome to
 * a listener. runTestMethods calls one private runner per test in a fixed order. Each runner asks
 * testInitialize whether the named test should run, then calls it through the shared this.test
 * field. It sorts anything thrown into a failure, a skip or an error, and then always calls
 * testFinalize. Because each runner catches Throwable, a test that breaks does not stop the tests
 * listed after it.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _AllTests_AESCipherTest extends AbstractTestWrapper {

	/**
	 * Passing AESCipherTest.class ties the wrapper to that class; the casts in the runners below
	 * rely on this.test being an AESCipherTest, and a mismatch would surface as a
	 * ClassCastException reported through reportError.
	 */
	public _AllTests_AESCipherTest() {
		super(AESCipherTest.class);
	}

	/**
	 * Empty, so nothing runs once before the first test method here, nor once after the last one
	 * in the next hook.
	 */
	@Override
	protected void runBeforeClassMethods() throws Exception {
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
	}

	/**
	 * Also empty, so no setup or teardown runs around each test method beyond what testInitialize
	 * and testFinalize do.
	 */
	@Override
	protected void runBeforeMethods() throws Exception {
	}

	@Override
	protected void runAfterMethods() throws Exception {
	}

	/**
	 * The calls below set the order in which the tests run. A test method added to AESCipherTest
	 * needs both a runner and a call here, or it never runs.
	 */
	@Override
	protected void runTestMethods() {
		_run_testAES128_16bytes();
		_run_testAES128_80bytes();
		_run_testAES256_16bytes();
		_run_testAES256_80bytes();
		_run_testAES128_16bytes_no_IV();
		_run_testAES128_80bytes_no_IV();
		_run_testAES256_16bytes_no_IV();
		_run_testAES256_80bytes_no_IV();
		_run_testParallelCipherEncryption();
		_run_testMultiPartCipherAndResetOnDoFinalNoPadding();
		_run_testAuthenticatedCipherEncrypt();
		_run_testAuthenticatedCipherEncryptWithAad();
		_run_testAuthenticatedCipherDecrypt();
		_run_testAuthenticatedCipherDecryptWithAad();
	}

	/**
	 * Every runner follows the same shape: make the guarded call, sort what it throws and finalize
	 * on all paths.
	 */
	private void _run_testAES128_16bytes() {
		try {
			// When testInitialize returns false the test body is not called, but the finally block
			// still calls testFinalize for it.
			if (testInitialize("testAES128_16bytes")) {
				((AESCipherTest) this.test).testAES128_16bytes();
			}
		} catch (java.lang.AssertionError e) {
			// A failed check throws AssertionError, which is reported as a failure and kept apart
			// from unexpected errors. It is caught before Throwable, which would otherwise absorb
			// it.
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			// A violated assumption is recorded as a skip that carries only its message, so it is
			// not counted as a failure.
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			// Any other Throwable is reported as an error instead of being propagated, so the next
			// runner in runTestMethods still executes. This covers runtime exceptions from the
			// cipher code and Errors other than AssertionError.
			reportError(t);
		} finally {
			// Closes out the current test on every path: normal return, skip, failure, error, or
			// testInitialize returning false.
			testFinalize();
		}
	}

	private void _run_testAES128_80bytes() {
		try {
			if (testInitialize("testAES128_80bytes")) {
				((AESCipherTest) this.test).testAES128_80bytes();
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

	private void _run_testAES256_16bytes() {
		try {
			if (testInitialize("testAES256_16bytes")) {
				((AESCipherTest) this.test).testAES256_16bytes();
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

	private void _run_testAES256_80bytes() {
		try {
			if (testInitialize("testAES256_80bytes")) {
				((AESCipherTest) this.test).testAES256_80bytes();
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

	private void _run_testAES128_16bytes_no_IV() {
		try {
			if (testInitialize("testAES128_16bytes_no_IV")) {
				((AESCipherTest) this.test).testAES128_16bytes_no_IV();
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

	private void _run_testAES128_80bytes_no_IV() {
		try {
			if (testInitialize("testAES128_80bytes_no_IV")) {
				((AESCipherTest) this.test).testAES128_80bytes_no_IV();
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

	private void _run_testAES256_16bytes_no_IV() {
		try {
			if (testInitialize("testAES256_16bytes_no_IV")) {
				((AESCipherTest) this.test).testAES256_16bytes_no_IV();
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

	private void _run_testAES256_80bytes_no_IV() {
		try {
			if (testInitialize("testAES256_80bytes_no_IV")) {
				((AESCipherTest) this.test).testAES256_80bytes_no_IV();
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
	 * Like the others, this runner reports a failure thrown on the calling thread; the wrapper
	 * itself does nothing about threads the test may start.
	 */
	private void _run_testParallelCipherEncryption() {
		try {
			if (testInitialize("testParallelCipherEncryption")) {
				((AESCipherTest) this.test).testParallelCipherEncryption();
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

	private void _run_testMultiPartCipherAndResetOnDoFinalNoPadding() {
		try {
			if (testInitialize("testMultiPartCipherAndResetOnDoFinalNoPadding")) {
				((AESCipherTest) this.test).testMultiPartCipherAndResetOnDoFinalNoPadding();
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

	private void _run_testAuthenticatedCipherEncrypt() {
		try {
			if (testInitialize("testAuthenticatedCipherEncrypt")) {
				((AESCipherTest) this.test).testAuthenticatedCipherEncrypt();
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

	private void _run_testAuthenticatedCipherEncryptWithAad() {
		try {
			if (testInitialize("testAuthenticatedCipherEncryptWithAad")) {
				((AESCipherTest) this.test).testAuthenticatedCipherEncryptWithAad();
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

	private void _run_testAuthenticatedCipherDecrypt() {
		try {
			if (testInitialize("testAuthenticatedCipherDecrypt")) {
				((AESCipherTest) this.test).testAuthenticatedCipherDecrypt();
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

	private void _run_testAuthenticatedCipherDecryptWithAad() {
		try {
			if (testInitialize("testAuthenticatedCipherDecryptWithAad")) {
				((AESCipherTest) this.test).testAuthenticatedCipherDecryptWithAad();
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
		// CheckHelperTestListener receives each report that the runners make, and the results are
		// delivered only to it.
		new _AllTests_AESCipherTest().run(new CheckHelperTestListener());
		// The exit status is 0 whatever the results, so pass or fail has to be read from the
		// listener's output and not from the process code.
		System.exit(0);
	}
}
