/*
 * Runs the single test testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore of
 * CertPathValidatorTest as a stand-alone program, and counts it as passed only if it throws
 * CertPathValidatorException. The static setUpClass runs first, after the listener is told about
 * it. The test body then runs between testInitialize and testFinalize, and each outcome is passed
 * to reportFailure, reportSkip or reportError.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore
        extends
        AbstractTestWrapper {

	public _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore() {
		super(CertPathValidatorTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The listener is optional; without one, setUpClass still runs but nothing is announced.
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName,
					"com.bravetor.crypto.test.CertPathValidatorTest.setUpClass");
		}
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
		_run_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore();
	}

	private void _run_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore() {
		try {
			if (testInitialize("testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore")) {
				try {
					((CertPathValidatorTest) this.test).testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore();
					// Reached only when the test returns normally; the catch of AssertionError
					// just below turns it into a reported failure.
					throw new AssertionError("Expected exception: <CertPathValidatorException>");
				} catch (AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertPathValidatorException e) {
					// nothing to do: exception is expected
				} catch (org.junit.AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (Exception e) {
					// Thrown from inside a catch clause, so it leaves this inner try and the outer
					// catch of AssertionError reports it as a failure.
					throw new AssertionError(
							"Unexpected exception, expected <CertPathValidatorException> but was <" + e.getClass().getName() + ">");
				}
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore()
				.run(new CheckHelperTestListener());
		// The process exits with status 0 whatever the test outcome was.
		System.exit(0);
	}
}
