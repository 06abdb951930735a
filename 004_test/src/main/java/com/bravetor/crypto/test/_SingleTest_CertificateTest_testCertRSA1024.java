/*
 * Runs CertificateTest.testCertRSA1024 as a stand-alone program. The static beforeClass runs
 * first, and the listener is notified before it. Results are reported as a failure for
 * AssertionError, a skip for AssumptionViolatedException, and an error for any other Throwable.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_testCertRSA1024 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_testCertRSA1024() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Only the notification needs a listener; beforeClass is called either way.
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
		_run_testCertRSA1024();
	}

	private void _run_testCertRSA1024() {
		try {
			// A false return skips the call to the test method, and finalization still happens in
			// the finally block.
			if (testInitialize("testCertRSA1024")) {
				((CertificateTest) this.test).testCertRSA1024();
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
		new _SingleTest_CertificateTest_testCertRSA1024().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
