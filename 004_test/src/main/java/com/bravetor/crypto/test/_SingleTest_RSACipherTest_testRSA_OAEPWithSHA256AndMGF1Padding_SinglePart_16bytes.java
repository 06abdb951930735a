/*
 * Runs testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes of RSACipherTest as an isolated
 * AbstractTestWrapper test. The before-class hook tells the listener, when present, that
 * RSACipherTest.keyPairArrayGeneration is starting and then calls it; the remaining hooks are
 * no-ops. The private runner invokes the test on this.test, reports failures, skips and errors
 * apart, and calls testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes() {
		// The runner later casts this.test to this same class, so both must name RSACipherTest.
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		// Without a listener only the announcement is dropped; setup still proceeds.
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
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes();
	}
	/*
	 * testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes
	 */
	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes().run(new CheckHelperTestListener());
		
		// The process exits with status 0 even when the test failed.
		System.exit(0);
	}
}
