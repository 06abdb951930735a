/*
 * Runs CertificateTest.verifyCertificateWithValidKey_EC_P256 outside a suite. beforeClass prepares
 * the class state first, and then the case is invoked once. Failures, skips and errors are told
 * apart by which catch clause receives the thrown object.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public  class _SingleTest_CertificateTest_verifyCertificateWithValidKey_EC_P256 extends AbstractTestWrapper {

	public _SingleTest_CertificateTest_verifyCertificateWithValidKey_EC_P256() {
		super(CertificateTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		if (this.testListener != null) {
			// The setup is named by its fully qualified method name, which the listener receives
			// along with this.testClassName.
			this.testListener.testBeforeClassMethod(this.testClassName, "com.bravetor.crypto.test.CertificateTest.beforeClass");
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
		_run_verifyCertificateWithValidKey_EC_P256();
	}

	private void _run_verifyCertificateWithValidKey_EC_P256() {
		try {
			if (testInitialize("verifyCertificateWithValidKey_EC_P256")) {
				((CertificateTest) this.test).verifyCertificateWithValidKey_EC_P256();
			}
		} catch (final AssertionError e) {
			// Assertion errors go to reportFailure; other throwables take the error path further
			// down.
			reportFailure(e);
		} catch (final AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (final Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_CertificateTest_verifyCertificateWithValidKey_EC_P256().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
