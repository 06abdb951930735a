/*
 * Runs only CertPathValidatorTest.testCertPathValidatorInvalidChainPathUnrelatedCertificates,
 * which passes only if it throws CertPathValidatorException. runBeforeClassMethods first notifies
 * any listener and then calls the static setUpClass. Inside the runner, an inner try judges the
 * expected exception and an outer try turns what escapes into failure, skip or error, with
 * testFinalize always last.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import java.security.cert.CertPathValidatorException;

import org.junit.AssumptionViolatedException;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathUnrelatedCertificates extends AbstractTestWrapper {

	public _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathUnrelatedCertificates() {
		super(CertPathValidatorTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		if (this.testListener != null) {
			// Without a listener, the notification is skipped but the setup call still runs.
			this.testListener.testBeforeClassMethod(this.testClassName, "com.bravetor.crypto.test.CertPathValidatorTest.setUpClass");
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
		_run_testCertPathValidatorInvalidChainPathUnrelatedCertificates();
	}

	private void _run_testCertPathValidatorInvalidChainPathUnrelatedCertificates() {
		try {
			if (testInitialize("testCertPathValidatorInvalidChainPathUnrelatedCertificates")) {
				try {
					((CertPathValidatorTest) test).testCertPathValidatorInvalidChainPathUnrelatedCertificates();
					// A normal return fails the test, because this AssertionError is caught by the
					// sibling catch just below and reported.
					throw new AssertionError("Expected exception: <CertPathValidatorException>");
				} catch (AssertionError e) {
					reportFailure(e);
				} catch (CertPathValidatorException e) {
					// expected
				} catch (AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (Exception e) {
					// AssumptionViolatedException is caught above, before this broader catch. This
					// AssertionError is not caught by the sibling catches, so it escapes to the
					// outer catch and is reported as a failure; non-Exception throwables skip the
					// inner catches and become errors in the outer catch.
					throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <" + e.getClass().getName() + ">");
				}
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Reached, for example, by an Error other than AssertionError, which the inner
			// catches, limited to Exception, let through.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathUnrelatedCertificates().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
