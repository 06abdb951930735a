/*
 * Runs testRoundTripVariousLengths of PKCS5PaddingCipherTest as a standalone AbstractTestWrapper
 * test with no setup or teardown hooks. runTestMethods calls a private runner that guards the
 * invocation with testInitialize. The runner reports failures, skips and errors separately and
 * calls testFinalize at the end.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link PKCS5PaddingCipherTest#testRoundTripVariousLengths()}.
 * 
 */
public class _SingleTest_PKCS5PaddingCipherTest_testRoundTripVariousLengths extends AbstractTestWrapper {
	public _SingleTest_PKCS5PaddingCipherTest_testRoundTripVariousLengths() {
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
		_run_testRoundTripVariousLengths();
	}
	/*
	 * testRoundTripVariousLengths
	 */
	private void _run_testRoundTripVariousLengths() {
		try {
			if (testInitialize("testRoundTripVariousLengths")) {
				((PKCS5PaddingCipherTest) this.test).testRoundTripVariousLengths();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Reached after a pass, a report, or a false testInitialize alike.
			testFinalize();
		}
	}

	public static void main(final String[] args) {
		// When launched on its own, the wrapper is run with a CheckHelperTestListener, and the
		// process then exits with status 0 regardless of the result.
		new _SingleTest_PKCS5PaddingCipherTest_testRoundTripVariousLengths().run(new CheckHelperTestListener());
		
		System.exit(0);
	}
}
