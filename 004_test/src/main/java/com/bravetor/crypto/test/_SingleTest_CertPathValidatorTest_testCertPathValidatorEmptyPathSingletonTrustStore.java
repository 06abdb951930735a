/*
 * Runs only CertPathValidatorTest.testCertPathValidatorEmptyPathSingletonTrustStore as a
 * standalone program. Before the test, runBeforeClassMethods tells the listener, if one is set,
 * that setUpClass is starting, then calls the static CertPathValidatorTest.setUpClass. The other
 * hooks are empty, and the private runner invokes the test and reports failure, skip or error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorEmptyPathSingletonTrustStore extends AbstractTestWrapper {

	public _SingleTest_CertPathValidatorTest_testCertPathValidatorEmptyPathSingletonTrustStore() {
		super(CertPathValidatorTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The null check lets setUpClass run even when no listener is attached; the listener only
		// observes.
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName, "com.bravetor.crypto.test.CertPathValidatorTest.setUpClass");
		}
		// A failure here propagates out of this hook as a thrown Exception instead of going
		// through the runner's reporting.
		CertPathValidatorTest.setUpClass();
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
		_run_testCertPathValidatorEmptyPathSingletonTrustStore();
	}

	private void _run_testCertPathValidatorEmptyPathSingletonTrustStore() {
		try {
			// A false return from testInitialize skips the call, though testFinalize still runs.
			if (testInitialize("testCertPathValidatorEmptyPathSingletonTrustStore")) {
				((CertPathValidatorTest) test).testCertPathValidatorEmptyPathSingletonTrustStore();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorEmptyPathSingletonTrustStore().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
