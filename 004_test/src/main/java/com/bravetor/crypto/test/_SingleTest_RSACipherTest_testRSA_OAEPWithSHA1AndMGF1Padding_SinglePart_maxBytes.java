/*
 * Runs RSACipherTest's testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes through
 * AbstractTestWrapper. Its only non-empty hook is before-class: it informs any listener and then
 * calls RSACipherTest.keyPairArrayGeneration. runTestMethods delegates to a private runner that
 * invokes the test on the cast this.test. The runner reports each kind of throw separately and
 * then calls testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes() {
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		// Notification is guarded against an absent listener, but generation below happens
		// unconditionally.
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
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes();
	}
	/*
	 * testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes() {
		try {
			// The test is invoked only on a true return; a false one leads straight to
			// testFinalize.
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes();
			}
		} catch (AssertionError e) {
			// This catch sits first because AssertionError is also a Throwable, and otherwise it
			// would be reported as an error.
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
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
