/*
 * Runs every CertificateTest test under the ej.junit wrapper by calling each test method directly
 * instead of discovering it. The static beforeClass setup runs once first. runTestMethods then
 * calls one private _run_ method per test in a fixed order, and each reports its outcome against
 * the shared test instance as a failure, a skip or an error. Each of these methods ends with
 * testFinalize. Two validity tests pass only when they throw a specific certificate exception, and
 * main runs the whole set with a CheckHelperTestListener.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_CertificateTest extends AbstractTestWrapper {

	public _AllTests_CertificateTest() {
		// The superclass receives CertificateTest.class, and every _run_ method casts the
		// inherited test field to CertificateTest, so this class literal and those casts must name
		// the same type.
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The listener is told about the before-class step only when one is set, but beforeClass
		// runs either way; any exception it throws leaves this method unhandled here.
		if (testListener != null)
			testListener.testBeforeClassMethod(testClassName, "com.bravetor.crypto.test.CertificateTest.beforeClass");
		CertificateTest.beforeClass();
	}

	/**
	 * This and the next two hooks are empty, so no after-class, before-each or after-each code
	 * runs around the tests.
	 */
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
		// The order here is the execution order; because every _run_ method catches all
		// Throwables, one failing or erroring test never stops the ones after it.
		_run_testCertRSA1024();
		_run_testCertPem();
		_run_testCertRSA2048();
		_run_testCertECC192();
		_run_testCertECC224();
		_run_testCertECC256();
		_run_checkValidityDoesNotThrowExceptionForValidCertificate();
		_run_checkValidityThrowsExceptionForCertificateNotYetValid();
		_run_checkValidityThrowsExceptionForExpiredCertificate();
		_run_verifyCertificateWithValidKey_EC_P256();
		_run_verifyCertificateWithValidKey_EC_P224();
		_run_verifyCertificateWithValidKey_EC_P192();
		_run_verifyCertificateWithValidKey_RSA_1024();
		_run_verifyCertificateWithValidKey_RSA_2048();
		_run_verifyCertificateWithInvalidKey_EC_P256();
		_run_verifyCertificateWithInvalidKey_EC_P224();
		_run_verifyCertificateWithInvalidKey_EC_P192();
		_run_verifyCertificateWithInvalidKey_RSA_1024();
		_run_verifyCertificateWithInvalidKey_RSA_2048();
	}

	private void _run_testCertRSA1024() {
		try {
			// When testInitialize returns false the test body is not called, yet the finally block
			// still runs testFinalize, so every started test is finalized exactly once.
			if (testInitialize("testCertRSA1024")) {
				((CertificateTest)test).testCertRSA1024();
			}
		} catch (AssertionError e) {
			// A failed assertion inside the test is reported as a failure, kept apart from errors
			// caught further down.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// An assumption violation marks the test as skipped with the assumption's message
			// rather than failed.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Anything else, whether an unchecked exception, a checked exception or a
			// non-assertion Error, is reported as an error.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testCertPem() {
		try {
			if (testInitialize("testCertPem")) {
				((CertificateTest)test).testCertPem();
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

	private void _run_testCertRSA2048() {
		try {
			if (testInitialize("testCertRSA2048")) {
				((CertificateTest)test).testCertRSA2048();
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

	private void _run_testCertECC192() {
		try {
			if (testInitialize("testCertECC192")) {
				((CertificateTest)test).testCertECC192();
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

	private void _run_testCertECC224() {
		try {
			if (testInitialize("testCertECC224")) {
				((CertificateTest)test).testCertECC224();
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

	private void _run_testCertECC256() {
		try {
			if (testInitialize("testCertECC256")) {
				((CertificateTest)test).testCertECC256();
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

	private void _run_checkValidityDoesNotThrowExceptionForValidCertificate() {
		try {
			if (testInitialize("checkValidityDoesNotThrowExceptionForValidCertificate")) {
				((CertificateTest)test).checkValidityDoesNotThrowExceptionForValidCertificate();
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

	private void _run_checkValidityThrowsExceptionForCertificateNotYetValid() {
		try {
			if (testInitialize("checkValidityThrowsExceptionForCertificateNotYetValid")) {
				// The inner try separates the expected-exception outcomes from normal completion
				// and from unrelated exceptions.
				try {
					((CertificateTest)test).checkValidityThrowsExceptionForCertificateNotYetValid();
					// This is reached only if the test returned normally, and the AssertionError
					// is caught by the inner handler just below and reported as a failure.
					throw new AssertionError("Expected exception: <CertificateNotYetValidException>");
				} catch (AssertionError e) {
					// This also receives assertion failures raised inside the test itself, so they
					// are reported once here and never reach the outer handler.
					reportFailure(e);
				} catch (java.security.cert.CertificateNotYetValidException e) {
				} catch (AssumptionViolatedException e) {
					// The empty catch just above is the passing path, since the expected
					// CertificateNotYetValidException is swallowed with no report; assumption
					// violations are still skipped.
					reportSkip(e.getMessage());
				} catch (Exception e) {
					// Any other Exception becomes a new AssertionError thrown out of the inner try
					// and reported by the outer handler; for example, a
					// CertificateExpiredException yields "expected
					// <CertificateNotYetValidException> but was
					// <java.security.cert.CertificateExpiredException>".
					throw new AssertionError("Unexpected exception, expected <CertificateNotYetValidException> but was <" + e.getClass().getName() + ">");
				}
			}
		} catch (AssertionError e) {
			// In this method this handler receives the AssertionError built for an unexpected
			// exception, because assertion failures from the test are already reported inside.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Errors other than AssertionError get past the inner Exception catch and are reported
			// here as errors.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_checkValidityThrowsExceptionForExpiredCertificate() {
		try {
			if (testInitialize("checkValidityThrowsExceptionForExpiredCertificate")) {
				try {
					((CertificateTest)test).checkValidityThrowsExceptionForExpiredCertificate();
					// This uses the same structure with CertificateExpiredException as the only
					// passing exception, and a test that completes normally fails with "Expected
					// exception: <CertificateExpiredException>".
					throw new AssertionError("Expected exception: <CertificateExpiredException>");
				} catch (AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertificateExpiredException e) {
				} catch (AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (Exception e) {
					throw new AssertionError("Unexpected exception, expected <CertificateExpiredException> but was <" + e.getClass().getName() + ">");
				}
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

	private void _run_verifyCertificateWithValidKey_EC_P256() {
		try {
			if (testInitialize("verifyCertificateWithValidKey_EC_P256")) {
				((CertificateTest)test).verifyCertificateWithValidKey_EC_P256();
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

	private void _run_verifyCertificateWithValidKey_EC_P224() {
		try {
			if (testInitialize("verifyCertificateWithValidKey_EC_P224")) {
				((CertificateTest)test).verifyCertificateWithValidKey_EC_P224();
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

	private void _run_verifyCertificateWithValidKey_EC_P192() {
		try {
			if (testInitialize("verifyCertificateWithValidKey_EC_P192")) {
				((CertificateTest)test).verifyCertificateWithValidKey_EC_P192();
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

	private void _run_verifyCertificateWithValidKey_RSA_1024() {
		try {
			if (testInitialize("verifyCertificateWithValidKey_RSA_1024")) {
				((CertificateTest)test).verifyCertificateWithValidKey_RSA_1024();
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

	private void _run_verifyCertificateWithValidKey_RSA_2048() {
		try {
			if (testInitialize("verifyCertificateWithValidKey_RSA_2048")) {
				((CertificateTest)test).verifyCertificateWithValidKey_RSA_2048();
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

	/**
	 * The invalid-key tests use the plain pattern with no expected exception, so they pass only
	 * when the test method itself returns normally; any exception escaping it is reported as an
	 * error.
	 */
	private void _run_verifyCertificateWithInvalidKey_EC_P256() {
		try {
			if (testInitialize("verifyCertificateWithInvalidKey_EC_P256")) {
				((CertificateTest)test).verifyCertificateWithInvalidKey_EC_P256();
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

	private void _run_verifyCertificateWithInvalidKey_EC_P224() {
		try {
			if (testInitialize("verifyCertificateWithInvalidKey_EC_P224")) {
				((CertificateTest)test).verifyCertificateWithInvalidKey_EC_P224();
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

	private void _run_verifyCertificateWithInvalidKey_EC_P192() {
		try {
			if (testInitialize("verifyCertificateWithInvalidKey_EC_P192")) {
				((CertificateTest)test).verifyCertificateWithInvalidKey_EC_P192();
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

	private void _run_verifyCertificateWithInvalidKey_RSA_1024() {
		try {
			if (testInitialize("verifyCertificateWithInvalidKey_RSA_1024")) {
				((CertificateTest)test).verifyCertificateWithInvalidKey_RSA_1024();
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

	private void _run_verifyCertificateWithInvalidKey_RSA_2048() {
		try {
			if (testInitialize("verifyCertificateWithInvalidKey_RSA_2048")) {
				((CertificateTest)test).verifyCertificateWithInvalidKey_RSA_2048();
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
		// Once run returns, the process exits with status 0 regardless of how many tests failed or
		// errored.
		new _AllTests_CertificateTest().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
