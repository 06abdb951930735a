/*
 * Runs CertificateTest.checkValidityThrowsExceptionForExpiredCertificate as a stand-alone program,
 * and it passes only when that test throws CertificateExpiredException. The static beforeClass
 * runs first, after the listener is told about it. A normal return, or any other exception, is
 * reported as a failure, while an assumption violation is reported as a skip.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_checkValidityThrowsExceptionForExpiredCertificate
        extends
        AbstractTestWrapper {

	public _SingleTest_CertificateTest_checkValidityThrowsExceptionForExpiredCertificate() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// With no listener set, nothing is announced, but beforeClass still runs.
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
		_run_checkValidityThrowsExceptionForExpiredCertificate();
	}

	private void _run_checkValidityThrowsExceptionForExpiredCertificate() {
		try {
			if (testInitialize("checkValidityThrowsExceptionForExpiredCertificate")) {
				try {
					((CertificateTest) this.test).checkValidityThrowsExceptionForExpiredCertificate();
					// Only reached if the test returned without throwing; the following catch
					// reports it as a failure.
					throw new AssertionError("Expected exception: <CertificateExpiredException>");
				} catch (AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertificateExpiredException e) {
					// nothing to do: exception is expected
				} catch (org.junit.AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (Exception e) {
					// Thrown inside a catch clause, so it is not caught by this try's own clauses
					// but by the outer catch of AssertionError.
					throw new AssertionError(
							"Unexpected exception, expected <CertificateExpiredException> but was <"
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
			// Called whether or not the test body ran.
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_CertificateTest_checkValidityThrowsExceptionForExpiredCertificate()
				.run(new CheckHelperTestListener());
		System.exit(0);
	}
}
