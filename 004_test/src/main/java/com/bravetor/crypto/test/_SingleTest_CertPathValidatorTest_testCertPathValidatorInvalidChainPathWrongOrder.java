/*
 * Wraps testCertPathValidatorInvalidChainPathWrongOrder from CertPathValidatorTest so it can run
 * alone, expecting it to end with CertPathValidatorException. Before the test method runs, the
 * static setUpClass is invoked through the before-class hook. The private runner then sorts the
 * result: the expected exception counts as a pass, a normal return or an assertion is a failure,
 * an assumption violation is a skip, and a non-exception throwable is an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWrongOrder extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWrongOrder() {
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
		_run_testCertPathValidatorInvalidChainPathWrongOrder();
	}


	private void _run_testCertPathValidatorInvalidChainPathWrongOrder() {
		try {
			if (testInitialize("testCertPathValidatorInvalidChainPathWrongOrder")) {
				try {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorInvalidChainPathWrongOrder();
					// This line is reached only when no exception was thrown; the neighbouring
					// AssertionError clause reports it as a failure.
					throw new java.lang.AssertionError("Expected exception: <CertPathValidatorException>");
				} catch(java.lang.AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertPathValidatorException e) {
					// Test has passed!
				} catch (org.junit.AssumptionViolatedException e) {
					// This clause must stay above the Exception clause; otherwise an assumption
					// violation, which is an Exception, would be reported as a failure instead of
					// a skip.
					reportSkip(e.getMessage());
				} catch (java.lang.Exception e) {
					throw new java.lang.AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
				}
			}
		} catch(java.lang.AssertionError e) {
			reportFailure(e);
		} catch(org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main (String [] args){
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWrongOrder().run(new ej.junit.CheckHelperTestListener());
		// The exit status is 0 whatever the outcome, so it does not show whether the test passed.
		java.lang.System.exit(0);
	}
}
