/*
 * Runs testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes of RSACipherTest under
 * AbstractTestWrapper, with keyPairArrayGeneration as class-level setup announced to any listener.
 * The after-class and per-method hooks are empty. A private runner, entered from runTestMethods,
 * invokes the test, maps its outcome to a failure, skip or error, and calls testFinalize last.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes() {
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		if (this.testListener!= null){
			// This string only labels the setup step for the listener; the call itself is made
			// directly below.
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
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes();
	}
	/*
	 * testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes
	 */
	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// Reported as a skip rather than an error only because this clause comes before the
			// Throwable catch.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Cleanup follows every path out of the try, whether the test passed, failed, was
			// skipped or never ran.
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
