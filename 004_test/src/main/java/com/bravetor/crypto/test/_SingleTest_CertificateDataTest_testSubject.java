/*
 * Runs CertificateDataTest.testSubject on its own, with no class-level or per-test setup.
 * AssertionError becomes a failure, AssumptionViolatedException a skip, and any other Throwable an
 * error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertificateDataTest_testSubject extends AbstractTestWrapper {

	public _SingleTest_CertificateDataTest_testSubject() {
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
		_run_testSubject();
	}

	private void _run_testSubject() {
		try {
			// If testInitialize returns false the body is skipped, yet testFinalize still runs
			// from the finally block on every path.
			if (testInitialize("testSubject")) {
				((CertificateDataTest) this.test).testSubject();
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
		new _SingleTest_CertificateDataTest_testSubject().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
