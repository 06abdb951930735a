/*
 * Runs testCertPathValidatorSingletonPathSameSingletonTrustStore from CertPathValidatorTest as a
 * standalone test that passes when it returns normally. The static setUpClass is called through
 * runBeforeClassMethods. The other hooks are empty. The private runner reports an assertion as a
 * failure, an assumption violation as a skip, and any other throwable, a validation exception
 * included, as an error.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathSameSingletonTrustStore extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathSameSingletonTrustStore() {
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
		_run_testCertPathValidatorSingletonPathSameSingletonTrustStore();
	}


	private void _run_testCertPathValidatorSingletonPathSameSingletonTrustStore() {
		try {
			// A false result from testInitialize skips the call, and the finally block still
			// finalizes.
			if (testInitialize("testCertPathValidatorSingletonPathSameSingletonTrustStore")) {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorSingletonPathSameSingletonTrustStore();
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathSameSingletonTrustStore().run(new ej.junit.CheckHelperTestListener());
		// Exits with status 0 no matter what was reported.
		java.lang.System.exit(0);
	}
}
