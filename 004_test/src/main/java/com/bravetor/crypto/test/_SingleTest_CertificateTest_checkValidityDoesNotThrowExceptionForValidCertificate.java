/*
 * Runs CertificateTest.checkValidityDoesNotThrowExceptionForValidCertificate as a stand-alone
 * program. The static beforeClass runs first, and the listener is notified before it. The test
 * passes only if it returns normally: any exception it throws lands in one of the outer catches
 * and is reported.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_checkValidityDoesNotThrowExceptionForValidCertificate
        extends
        AbstractTestWrapper {

	public _SingleTest_CertificateTest_checkValidityDoesNotThrowExceptionForValidCertificate() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The notification is skipped when no listener is set, but beforeClass is called either
		// way.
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
		_run_checkValidityDoesNotThrowExceptionForValidCertificate();
	}

	private void _run_checkValidityDoesNotThrowExceptionForValidCertificate() {
		try {
			// A false result from testInitialize skips the call; testFinalize still runs in the
			// finally block.
			if (testInitialize("checkValidityDoesNotThrowExceptionForValidCertificate")) {
				((CertificateTest) this.test).checkValidityDoesNotThrowExceptionForValidCertificate();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_CertificateTest_checkValidityDoesNotThrowExceptionForValidCertificate()
				.run(new CheckHelperTestListener());
		// Status 0 is returned whatever the outcome.
		System.exit(0);
	}
}
