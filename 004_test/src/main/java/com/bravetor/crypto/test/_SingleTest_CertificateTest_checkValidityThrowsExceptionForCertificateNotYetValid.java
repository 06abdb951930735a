/*
 * Runs CertificateTest.checkValidityThrowsExceptionForCertificateNotYetValid as a stand-alone
 * program, and it passes only when that test throws CertificateNotYetValidException. The static
 * beforeClass runs first and is announced to the listener. A normal return, or any other
 * exception, is reported as a failure, and an assumption violation is reported as a skip.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_checkValidityThrowsExceptionForCertificateNotYetValid
        extends
        AbstractTestWrapper {

	public _SingleTest_CertificateTest_checkValidityThrowsExceptionForCertificateNotYetValid() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The announcement happens only when a listener is attached; beforeClass runs regardless.
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName,
					"com.bravetor.crypto.test.CertificateTest.beforeClass");
		}
		CertificateTest.beforeClass();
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
		_run_checkValidityThrowsExceptionForCertificateNotYetValid();
	}

	private void _run_checkValidityThrowsExceptionForCertificateNotYetValid() {
		try {
			if (testInitialize("checkValidityThrowsExceptionForCertificateNotYetValid")) {
				try {
					((CertificateTest) this.test).checkValidityThrowsExceptionForCertificateNotYetValid();
					// A normal return from the test ends up here, and the next catch reports this
					// error as a failure.
					throw new AssertionError("Expected exception: <CertificateNotYetValidException>");
				} catch (AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertificateNotYetValidException e) {
					// nothing to do: exception is expected
				} catch (org.junit.AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (Exception e) {
					// Because it is thrown from a catch clause, this error escapes the inner try
					// and is reported by the outer catch of AssertionError.
					throw new AssertionError(
							"Unexpected exception, expected <CertificateNotYetValidException> but was <"
							+ e.getClass().getName() + ">");
				}
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Runs on every path, including when testInitialize returned false.
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_CertificateTest_checkValidityThrowsExceptionForCertificateNotYetValid()
				.run(new CheckHelperTestListener());
		System.exit(0);
	}
}
