/*
 * Runs testCertPathValidatorSingletonPathParentCASingletonTrustStore from CertPathValidatorTest
 * alone, after the static setUpClass, and expects it to return normally. The private runner maps
 * results as follows: an AssertionError is a failure, an AssumptionViolatedException is a skip,
 * and any other throwable, including a CertPathValidatorException, is an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathParentCASingletonTrustStore extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathParentCASingletonTrustStore() {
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
		_run_testCertPathValidatorSingletonPathParentCASingletonTrustStore();
	}


	private void _run_testCertPathValidatorSingletonPathParentCASingletonTrustStore() {
		try {
			// When testInitialize returns false the method is skipped, but testFinalize still runs
			// from the finally block.
			if (testInitialize("testCertPathValidatorSingletonPathParentCASingletonTrustStore")) {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorSingletonPathParentCASingletonTrustStore();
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathParentCASingletonTrustStore().run(new ej.junit.CheckHelperTestListener());
		// The exit status is always 0, so it carries no pass or fail information.
		java.lang.System.exit(0);
	}
}
