/*
 * Runs testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes of RSACipherTest under
 * AbstractTestWrapper, with RSACipherTest.keyPairArrayGeneration as class-level setup; the other
 * hooks are empty. runTestMethods forwards to a private runner. The runner calls the test on
 * this.test, classifies any throw as a failure, skip or error, and finishes with testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes() {
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		// Only the notification depends on a listener being set; the key pair generation below
		// runs either way.
		if (this.testListener!= null){
			// The name string reaches the listener for reporting alone, since the setup itself is
			// called directly below.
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
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes();
	}
	/*
	 * testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes();
			}
		} catch (AssertionError e) {
			// This clause must precede the Throwable one, because an AssertionError is a Throwable
			// and would otherwise be counted as an error.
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
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
