/*
 * Runs the single RSACipherTest method testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes
 * through the ej.junit wrapper hooks. The before-class hook announces the static
 * keyPairArrayGeneration setup and then calls it; the other hooks are empty. The outcome is sorted
 * by exception type into a failure, a skip or an error, and testFinalize runs last in every case.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes
		extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes() {
		super(RSACipherTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName,
					"com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration");
		}
		// This call runs whether or not a listener is set, and any exception it throws propagates
		// out of the method.
		com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration();
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// nothing to run after class
	}

	@Override
	protected void runBeforeMethods() throws Exception {
		// nothing to run before methods
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// nothing to run after methods
	}

	@Override
	protected void runTestMethods() {
		// 1 test method(s) to run
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes();
	}

	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes() {
		try {
			// The cast relies on this.test having been built from the RSACipherTest class passed
			// to super; a mismatch throws ClassCastException, which the Throwable clause below
			// reports as an error.
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes")) {

				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Main method.
	 *
	 * @param args
	 *            not used.
	 */
	public static void main(String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes()
				.run(new CheckHelperTestListener());
		System.exit(0);
	}

}
