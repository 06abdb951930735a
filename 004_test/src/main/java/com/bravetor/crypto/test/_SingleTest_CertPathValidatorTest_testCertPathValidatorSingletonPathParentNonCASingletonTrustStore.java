/*
 * Wraps testCertPathValidatorSingletonPathParentNonCASingletonTrustStore from
 * CertPathValidatorTest for a standalone run, expecting it to finish without throwing. The static
 * setUpClass runs first through the before-class hook. The private runner then calls the method
 * and reports an assertion as a failure, an assumption violation as a skip, and anything else as
 * an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore() {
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
		_run_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore();
	}


	private void _run_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore() {
		try {
			// testInitialize decides whether the method is called; testFinalize runs in the
			// finally block whether or not it was.
			if (testInitialize("testCertPathValidatorSingletonPathParentNonCASingletonTrustStore")) {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorSingletonPathParentNonCASingletonTrustStore();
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore().run(new ej.junit.CheckHelperTestListener());
		// The process ends with status 0 regardless of the result.
		java.lang.System.exit(0);
	}
}
