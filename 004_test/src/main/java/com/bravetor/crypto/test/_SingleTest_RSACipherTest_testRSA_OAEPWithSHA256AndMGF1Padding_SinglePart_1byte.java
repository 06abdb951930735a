/*
 * Runs testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte of RSACipherTest through
 * AbstractTestWrapper. Class setup notifies an attached listener and then calls the static
 * keyPairArrayGeneration, while the other hooks stay empty. runTestMethods calls a private runner,
 * which checks testInitialize, invokes the test, and routes each throw to reportFailure,
 * reportSkip or reportError. The runner calls testFinalize afterwards.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte() {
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
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte();
	}
	/*
	 * testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte
	 */
	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte() {
		try {
			// If testInitialize returns false, the test is not called and only testFinalize runs.
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// This is the catch-all for any throw not matched above, including a failed cast, and
			// it counts the throw as an error.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		// When started directly, the wrapper runs with a CheckHelperTestListener and then exits
		// with status 0.
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
