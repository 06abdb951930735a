/*
 * Wraps testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2 from
 * CertPathValidatorTest as a standalone test that passes only on a normal return. The static
 * setUpClass runs through the before-class hook. The private runner reports an assertion as a
 * failure, an assumption violation as a skip, and any other throwable as an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2 extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2() {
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
		_run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2();
	}


	private void _run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2() {
		try {
			// testInitialize controls whether the method is called; the finally block finalizes in
			// both cases.
			if (testInitialize("testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2")) {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2();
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2().run(new ej.junit.CheckHelperTestListener());
		// Exit status 0 is returned regardless of the test result.
		java.lang.System.exit(0);
	}
}
