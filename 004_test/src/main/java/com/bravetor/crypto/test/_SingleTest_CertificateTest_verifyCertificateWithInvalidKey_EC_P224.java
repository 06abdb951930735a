/*
 * Runs CertificateTest.verifyCertificateWithInvalidKey_EC_P224 as a stand-alone program. The
 * listener is told about the static beforeClass, which then runs before the test. The test passes
 * by returning normally; AssertionError is reported as a failure, AssumptionViolatedException as a
 * skip, and any other Throwable as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_verifyCertificateWithInvalidKey_EC_P224 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_verifyCertificateWithInvalidKey_EC_P224() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Without a listener only the notification is skipped; beforeClass always runs.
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
		_run_verifyCertificateWithInvalidKey_EC_P224();
	}

	private void _run_verifyCertificateWithInvalidKey_EC_P224() {
		try {
			// A false result skips the test method, and the finally block still calls
			// testFinalize.
			if (testInitialize("verifyCertificateWithInvalidKey_EC_P224")) {
				((CertificateTest) this.test).verifyCertificateWithInvalidKey_EC_P224();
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
		new _SingleTest_CertificateTest_verifyCertificateWithInvalidKey_EC_P224().run(new CheckHelperTestListener());
		// The process ends with status 0 whether the test passed or not.
		System.exit(0);
	}
}
