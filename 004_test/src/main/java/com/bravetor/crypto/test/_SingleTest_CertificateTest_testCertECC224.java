/*
 * Runs CertificateTest.testCertECC224 as a stand-alone program. The listener is told about the
 * static beforeClass, and then beforeClass runs before the test. Outcomes are reported as a
 * failure for AssertionError, a skip for AssumptionViolatedException, and an error for any other
 * Throwable.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_testCertECC224 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_testCertECC224() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The notification is skipped without a listener, but the setup call is not.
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
		_run_testCertECC224();
	}

	private void _run_testCertECC224() {
		try {
			// If testInitialize returns false the test is not invoked; the finally block still
			// finalizes it.
			if (testInitialize("testCertECC224")) {
				((CertificateTest) this.test).testCertECC224();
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
		new _SingleTest_CertificateTest_testCertECC224().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
