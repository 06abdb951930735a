/*
 * Runs CertificateTest.testCertPem as a stand-alone program. The static beforeClass runs first and
 * is reported to the listener. An AssertionError from the test is a failure,
 * AssumptionViolatedException a skip, and any other Throwable an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_testCertPem extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_testCertPem() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Without a listener the announcement is skipped, but beforeClass still executes.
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
		_run_testCertPem();
	}

	private void _run_testCertPem() {
		try {
			// When this returns false the test is not run, yet testFinalize is still called from
			// the finally block.
			if (testInitialize("testCertPem")) {
				((CertificateTest) this.test).testCertPem();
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
		new _SingleTest_CertificateTest_testCertPem().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
