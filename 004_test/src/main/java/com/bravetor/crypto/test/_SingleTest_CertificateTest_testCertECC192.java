/*
 * Runs CertificateTest.testCertECC192 as a stand-alone program. The static beforeClass runs first
 * and is announced to the listener. The test result is then reported: AssertionError as a failure,
 * AssumptionViolatedException as a skip, and any other Throwable as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_testCertECC192 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_testCertECC192() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Only the announcement depends on a listener; beforeClass is called in every case.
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
		_run_testCertECC192();
	}

	private void _run_testCertECC192() {
		try {
			// A false return skips the test body, and testFinalize still runs afterwards.
			if (testInitialize("testCertECC192")) {
				((CertificateTest) this.test).testCertECC192();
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
		new _SingleTest_CertificateTest_testCertECC192().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
