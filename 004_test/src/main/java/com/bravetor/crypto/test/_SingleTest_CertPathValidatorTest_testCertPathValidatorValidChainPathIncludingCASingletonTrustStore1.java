/*
 * Runs testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1 from
 * CertPathValidatorTest alone and expects a normal return. The static setUpClass is invoked first
 * through runBeforeClassMethods. The private runner classifies the result: an assertion is a
 * failure, an assumption violation is a skip, and any other throwable, such as a
 * CertPathValidatorException, is an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1 extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1() {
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
		_run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1();
	}


	private void _run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1() {
		try {
			// If testInitialize returns false, the call is skipped, but testFinalize still runs
			// from the finally block.
			if (testInitialize("testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1")) {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1();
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1().run(new ej.junit.CheckHelperTestListener());
		// The process exits with status 0 whatever the outcome.
		java.lang.System.exit(0);
	}
}
