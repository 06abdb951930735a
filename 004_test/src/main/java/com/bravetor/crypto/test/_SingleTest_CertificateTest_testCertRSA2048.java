/*
 * Runs CertificateTest.testCertRSA2048 as a stand-alone program. The static beforeClass runs
 * first, after being announced to the listener. AssertionError is reported as a failure,
 * AssumptionViolatedException as a skip, and any other Throwable as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_testCertRSA2048 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_testCertRSA2048() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// With no listener attached, nothing is announced, but setup still runs.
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
		_run_testCertRSA2048();
	}

	private void _run_testCertRSA2048() {
		try {
			// The body is skipped when testInitialize returns false; testFinalize runs regardless.
			if (testInitialize("testCertRSA2048")) {
				((CertificateTest) this.test).testCertRSA2048();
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
		new _SingleTest_CertificateTest_testCertRSA2048().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
