/*
 * Runs testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte of RSACipherTest as a single-test
 * wrapper. Class-level setup announces keyPairArrayGeneration to any listener and then invokes it;
 * the method-level and after-class hooks are empty. runTestMethods calls a private runner that
 * executes the test when testInitialize allows it. The runner turns each thrown type into its own
 * report and calls testFinalize in every path.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte() {
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		// A null listener only suppresses the announcement; keyPairArrayGeneration is still
		// called.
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
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte();
	}
	/*
	 * testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// AssumptionViolatedException is unchecked and would fall into the Throwable clause
			// below if this catch were moved after it.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// This runs on every exit from the try, including after reportError.
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
