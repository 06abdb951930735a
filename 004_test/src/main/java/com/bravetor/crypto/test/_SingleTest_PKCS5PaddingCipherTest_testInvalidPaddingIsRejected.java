/*
 * Runs testInvalidPaddingIsRejected of PKCS5PaddingCipherTest under AbstractTestWrapper, and
 * leaves every before and after hook empty. The private runner, reached from runTestMethods, calls
 * the method on the wrapped instance. It then maps each kind of throw to a report before calling
 * testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link PKCS5PaddingCipherTest#testInvalidPaddingIsRejected()}.
 * 
 */
public class _SingleTest_PKCS5PaddingCipherTest_testInvalidPaddingIsRejected extends AbstractTestWrapper {
	public _SingleTest_PKCS5PaddingCipherTest_testInvalidPaddingIsRejected() {
		// The runner casts this.test to this same class, so a mismatch would surface as a
		// ClassCastException and be reported as an error.
		super(PKCS5PaddingCipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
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
		_run_testInvalidPaddingIsRejected();
	}
	/*
	 * testInvalidPaddingIsRejected
	 */
	private void _run_testInvalidPaddingIsRejected() {
		try {
			if (testInitialize("testInvalidPaddingIsRejected")) {
				((PKCS5PaddingCipherTest) this.test).testInvalidPaddingIsRejected();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// AssumptionViolatedException is unchecked, so this clause must stay above the
			// Throwable catch for the test to count as skipped.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		new _SingleTest_PKCS5PaddingCipherTest_testInvalidPaddingIsRejected().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
