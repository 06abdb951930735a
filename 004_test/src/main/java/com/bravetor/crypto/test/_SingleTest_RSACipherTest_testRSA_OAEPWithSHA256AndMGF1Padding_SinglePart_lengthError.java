/*
 * Runs testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError of RSACipherTest under
 * AbstractTestWrapper. Before the class runs, it announces RSACipherTest.keyPairArrayGeneration to
 * any listener and calls it; no other hook does anything. runTestMethods passes control to a
 * private runner. The runner invokes the test on the cast this.test, reports assertion failures,
 * assumption skips and other throwables differently, and ends with testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError() {
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		// A missing listener skips only the notification, not the key pair generation that
		// follows.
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
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError();
	}
	/*
	 * testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError
	 */
	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError();
			}
		} catch (AssertionError e) {
			// This catch comes before the Throwable catch, which would otherwise count assertion
			// failures as errors.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Executes after every outcome, including when testInitialize declined to run the
			// test.
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError().run(new CheckHelperTestListener());
		
		// The exit status is 0 whatever the outcome.
		System.exit(0);
	}
}
