/*
 * Runs CertificateTest.testCertECC256 as a stand-alone program. The static beforeClass runs first,
 * after the listener is notified. The outcome is then classed as a failure for AssertionError, a
 * skip for AssumptionViolatedException, or an error for any other Throwable.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_testCertECC256 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_testCertECC256() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// A missing listener only suppresses the notification; beforeClass still runs.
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
		_run_testCertECC256();
	}

	private void _run_testCertECC256() {
		try {
			// The test body runs only on a true result, and testFinalize follows on every path.
			if (testInitialize("testCertECC256")) {
				((CertificateTest) this.test).testCertECC256();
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
		new _SingleTest_CertificateTest_testCertECC256().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
