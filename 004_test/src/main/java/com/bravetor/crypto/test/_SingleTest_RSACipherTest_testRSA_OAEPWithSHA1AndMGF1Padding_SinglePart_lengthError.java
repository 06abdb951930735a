/*
 * Runs testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError of RSACipherTest inside
 * AbstractTestWrapper. Before the class runs, the hook reports keyPairArrayGeneration to the
 * listener when one exists and then calls that static setup; every other hook is empty. A private
 * runner, called from runTestMethods, invokes the test and separates failures, skips and errors.
 * It finishes with testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError() {
		// Must match the cast in the runner, or the invocation throws ClassCastException.
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		if (this.testListener!= null){
			this.testListener.testBeforeClassMethod(this.testClassName, "com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration");
		}
		RSACipherTest.keyPairArrayGeneration();
	}
	/*
	 * Call after class methods directly.
	 */
	@Override protected void runAfterClassMethods() throws Exception {
	}

	/*
	 * Call before methods directly.
	 */
	@Override protected void runBeforeMethods() throws Exception {
	}
	/*
	 * Call after methods directly.
	 */
	@Override protected void runAfterMethods() throws Exception {
	}

	/*
	 * Run the test.
	 */
	@Override protected void runTestMethods() {
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError();
	}
	/*
	 * testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Anything else, including a ClassCastException from the cast or an exception escaping
			// the test method, is reported as an error rather than as a failure.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError().run(new CheckHelperTestListener());
		
		// The status is 0 no matter how the test ended.
		System.exit(0);
	}
}
