/*
 * Runs CertificateDataTest.testIssuer on its own, with no class-level or per-test setup.
 * AssertionError is reported as a failure, AssumptionViolatedException as a skip, and any other
 * Throwable as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateDataTest_testIssuer extends AbstractTestWrapper {

	public _SingleTest_CertificateDataTest_testIssuer() {
		super(CertificateDataTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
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
		_run_testIssuer();
	}

	private void _run_testIssuer() {
		try {
			// When testInitialize returns false the test body is not run, but the finally block
			// still calls testFinalize.
			if (testInitialize("testIssuer")) {
				((CertificateDataTest) this.test).testIssuer();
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
		new _SingleTest_CertificateDataTest_testIssuer().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
