/*
 * Runs CertificateTest.verifyCertificateWithInvalidKey_EC_P192 as a stand-alone program. The
 * static beforeClass runs first and is announced to the listener. The test passes by returning
 * normally. AssertionError is reported as a failure, AssumptionViolatedException as a skip, and
 * any other Throwable as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateTest_verifyCertificateWithInvalidKey_EC_P192 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_verifyCertificateWithInvalidKey_EC_P192() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The announcement depends on a listener being set; beforeClass does not.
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
		_run_verifyCertificateWithInvalidKey_EC_P192();
	}

	private void _run_verifyCertificateWithInvalidKey_EC_P192() {
		try {
			// If this returns false the test method is not called, but testFinalize still runs
			// from the finally block.
			if (testInitialize("verifyCertificateWithInvalidKey_EC_P192")) {
				((CertificateTest) this.test).verifyCertificateWithInvalidKey_EC_P192();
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
		new _SingleTest_CertificateTest_verifyCertificateWithInvalidKey_EC_P192().run(new CheckHelperTestListener());
		// The exit status is 0 regardless of how the test ended.
		System.exit(0);
	}
}
