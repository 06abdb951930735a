/*
 * Executes testCertPathValidatorValidChainPathExcludingCASingletonTrustStore from
 * CertPathValidatorTest on its own, requiring that it return without throwing. The static
 * setUpClass runs through the before-class hook. The private runner turns an AssertionError into a
 * failure, an AssumptionViolatedException into a skip, and any other throwable into an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore() {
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
		_run_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore();
	}


	private void _run_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore() {
		try {
			// The test method runs only if testInitialize returns true; testFinalize runs in both
			// cases.
			if (testInitialize("testCertPathValidatorValidChainPathExcludingCASingletonTrustStore")) {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorValidChainPathExcludingCASingletonTrustStore();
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore().run(new ej.junit.CheckHelperTestListener());
		// The exit status is 0 even when the test failed or errored.
		java.lang.System.exit(0);
	}
}
