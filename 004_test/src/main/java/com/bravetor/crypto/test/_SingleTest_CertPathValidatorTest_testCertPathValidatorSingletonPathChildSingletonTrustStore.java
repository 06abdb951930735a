/*
 * Executes testCertPathValidatorSingletonPathChildSingletonTrustStore from CertPathValidatorTest
 * as a single standalone test whose required outcome is a thrown CertPathValidatorException. The
 * listener is told about the class setup if one is present, and then setUpClass is called
 * statically. After that, runTestMethods invokes the private runner. The runner casts the
 * wrapper's test instance to CertPathValidatorTest, calls the method, and maps each result to a
 * report.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathChildSingletonTrustStore extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathChildSingletonTrustStore() {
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
		_run_testCertPathValidatorSingletonPathChildSingletonTrustStore();
	}


	private void _run_testCertPathValidatorSingletonPathChildSingletonTrustStore() {
		try {
			if (testInitialize("testCertPathValidatorSingletonPathChildSingletonTrustStore")) {
				try {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorSingletonPathChildSingletonTrustStore();
					// A normal return is a failure for this test, so an AssertionError is raised
					// here and caught by the clause that follows.
					throw new java.lang.AssertionError("Expected exception: <CertPathValidatorException>");
				} catch(java.lang.AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertPathValidatorException e) {
					// Test has passed!
				} catch (org.junit.AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (java.lang.Exception e) {
					// A checked or runtime exception of the wrong type is rethrown as an
					// AssertionError and is reported as a failure by the outer catch.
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
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorSingletonPathChildSingletonTrustStore().run(new ej.junit.CheckHelperTestListener());
		// The process exits with status 0 after the run, whatever was reported.
		java.lang.System.exit(0);
	}
}
