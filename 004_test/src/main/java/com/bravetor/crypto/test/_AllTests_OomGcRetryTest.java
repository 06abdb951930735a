/*
 * Runs the seven test methods of OomGcRetryTest in a fixed order through the ej.junit wrapper base
 * class. runTestMethods calls one private _run_ method per test, and each skips its test when
 * testInitialize returns false. It reports an AssertionError as a failure, an
 * AssumptionViolatedException as a skip and any other throwable as an error, and ends in
 * testFinalize. Since every throwable is caught per test, an error such as OutOfMemoryError in one
 * test is reported and the next test still starts.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_OomGcRetryTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_OomGcRetryTest() {
		// Selects the class whose instance this.test must be for the casts in the _run_ methods to
		// succeed.
		super(OomGcRetryTest.class);
	}

	/**
	 * No class-level setup or teardown runs around these tests.
	 */
	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// Nothing to do.
	}

	/**
	 * Nor is there any per-test setup or teardown.
	 */
	@Override
	protected void runBeforeMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runTestMethods() {
		// To add a test, add both a _run_ method and a call in this list.
		_run_testSha256DigestUnderNativePressure();
		_run_testAesCbcCipherUnderNativePressure();
		_run_testHmacSha256UnderNativePressure();
		_run_testEcSignatureUnderNativePressure();
		_run_testPbkdf2UnderNativePressure();
		_run_testSecureRandomUnderNativePressure();
		_run_testEcKeyPairGeneratorUnderNativePressure();
	}

	private void _run_testSha256DigestUnderNativePressure() {
		try {
			if (testInitialize("testSha256DigestUnderNativePressure")) {
				((OomGcRetryTest) this.test).testSha256DigestUnderNativePressure();
			}
		} catch (AssertionError e) {
			// Only AssertionError, as thrown by failed assertions, counts as a failure.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Checked exceptions declared by the test method also end up here as errors.
			reportError(t);
		} finally {
			// Runs whatever the outcome, including when the test was not started.
			testFinalize();
		}
	}

	private void _run_testAesCbcCipherUnderNativePressure() {
		try {
			if (testInitialize("testAesCbcCipherUnderNativePressure")) {
				((OomGcRetryTest) this.test).testAesCbcCipherUnderNativePressure();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testHmacSha256UnderNativePressure() {
		try {
			if (testInitialize("testHmacSha256UnderNativePressure")) {
				((OomGcRetryTest) this.test).testHmacSha256UnderNativePressure();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testEcSignatureUnderNativePressure() {
		try {
			if (testInitialize("testEcSignatureUnderNativePressure")) {
				((OomGcRetryTest) this.test).testEcSignatureUnderNativePressure();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testPbkdf2UnderNativePressure() {
		try {
			if (testInitialize("testPbkdf2UnderNativePressure")) {
				((OomGcRetryTest) this.test).testPbkdf2UnderNativePressure();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testSecureRandomUnderNativePressure() {
		try {
			if (testInitialize("testSecureRandomUnderNativePressure")) {
				((OomGcRetryTest) this.test).testSecureRandomUnderNativePressure();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testEcKeyPairGeneratorUnderNativePressure() {
		try {
			if (testInitialize("testEcKeyPairGeneratorUnderNativePressure")) {
				((OomGcRetryTest) this.test).testEcKeyPairGeneratorUnderNativePressure();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _AllTests_OomGcRetryTest().run(new CheckHelperTestListener());
		// The exit status stays 0 even if tests failed or raised errors.
		System.exit(0);
	}
}
