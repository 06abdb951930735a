/*
 * Runs testCertPathValidatorInvalidChainPathWrongOrder2 from CertPathValidatorTest on its own, and
 * treats CertPathValidatorException as the only passing outcome. The static setUpClass runs
 * through runBeforeClassMethods. The per-method and after-class hooks are empty. The private
 * runner calls the test and then classifies what it threw. Reports go through reportFailure,
 * reportSkip or reportError, and testFinalize closes every run.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWrongOrder2 extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWrongOrder2() {
		super(com.bravetor.crypto.test.CertPathValidatorTest.class);
	}

	protected void runBeforeClassMethods() throws Exception {
		if(testListener != null){
			testListener.testBeforeClassMethod(testClassName, "com.bravetor.crypto.test.CertPathValidatorTest.setUpClass");
		}
		com.bravetor.crypto.test.CertPathValidatorTest.setUpClass();
	}

	protected void runAfterClassMethods() throws Exception {
	}

	protected void runBeforeMethods() throws Exception {
	}

	protected void runAfterMethods() throws Exception {
	}

	protected void runTestMethods() {
		_run_testCertPathValidatorInvalidChainPathWrongOrder2();
	}


	private void _run_testCertPathValidatorInvalidChainPathWrongOrder2() {
		try {
			// If testInitialize returns false, the test method is not invoked, but the finally
			// block still finalizes.
			if (testInitialize("testCertPathValidatorInvalidChainPathWrongOrder2")) {
				try {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorInvalidChainPathWrongOrder2();
					throw new java.lang.AssertionError("Expected exception: <CertPathValidatorException>");
				} catch(java.lang.AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertPathValidatorException e) {
					// Test has passed!
				} catch (org.junit.AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (java.lang.Exception e) {
					// The exception's class name is put into the message so the report shows what
					// was thrown instead of the expected type.
					throw new java.lang.AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
				}
			}
		} catch(java.lang.AssertionError e) {
			reportFailure(e);
		} catch(org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			// Only throwables that are neither AssertionError nor an assumption violation, such as
			// other Errors, get here and are reported as errors rather than failures.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main (String [] args){
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWrongOrder2().run(new ej.junit.CheckHelperTestListener());
		java.lang.System.exit(0);
	}
}
