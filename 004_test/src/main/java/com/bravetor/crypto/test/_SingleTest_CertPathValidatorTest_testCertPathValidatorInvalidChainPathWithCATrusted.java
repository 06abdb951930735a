/*
 * Runs testCertPathValidatorInvalidChainPathWithCATrusted from CertPathValidatorTest as a
 * standalone test that passes only when the method throws CertPathValidatorException. The
 * constructor gives the test class to the base wrapper. runBeforeClassMethods performs the static
 * class setup. runTestMethods calls the private runner, which turns each outcome into a pass,
 * failure, skip or error report and always finalizes.
 */
package com.bravetor.crypto.test;

public class _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWithCATrusted extends ej.junit.AbstractTestWrapper {
 
	public _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWithCATrusted() {
		super(com.bravetor.crypto.test.CertPathValidatorTest.class);
	}

	protected void runBeforeClassMethods() throws Exception {
		if(testListener != null){
			// The listener is optional, so the setup is announced only when one is attached;
			// setUpClass runs in either case.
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
		_run_testCertPathValidatorInvalidChainPathWithCATrusted();
	}


	private void _run_testCertPathValidatorInvalidChainPathWithCATrusted() {
		try {
			if (testInitialize("testCertPathValidatorInvalidChainPathWithCATrusted")) {
				try {
					((com.bravetor.crypto.test.CertPathValidatorTest)test).testCertPathValidatorInvalidChainPathWithCATrusted();
					// Getting here means the test returned normally; the clause just below catches
					// this error and reports it as a failure.
					throw new java.lang.AssertionError("Expected exception: <CertPathValidatorException>");
				} catch(java.lang.AssertionError e) {
					reportFailure(e);
				} catch (java.security.cert.CertPathValidatorException e) {
					// Test has passed!
				} catch (org.junit.AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (java.lang.Exception e) {
					// Any other exception becomes an AssertionError, so the outer handler reports
					// it as a failure, not an error.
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
			// testFinalize also runs when testInitialize returned false and the test method was
			// never called.
			testFinalize();
		}
	}

	public static void main (String [] args){
		new _SingleTest_CertPathValidatorTest_testCertPathValidatorInvalidChainPathWithCATrusted().run(new ej.junit.CheckHelperTestListener());
		java.lang.System.exit(0);
	}
}
