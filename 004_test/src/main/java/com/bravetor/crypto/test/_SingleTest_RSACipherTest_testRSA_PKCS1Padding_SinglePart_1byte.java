/*
 * Runs the RSACipherTest case testRSA_PKCS1Padding_SinglePart_1byte alone, after the static
 * keyPairArrayGeneration setup has run.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_1byte extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_1byte() {
		super(RSACipherTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName,
					"com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration");
		}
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
		_run_testRSA_PKCS1Padding_SinglePart_1byte();
	}

	/**
	 * Runs the test and maps its end to at most one report: a failure for AssertionError, a skip
	 * for AssumptionViolatedException, an error for any other Throwable, and none when it
	 * completes or is not initialized. testFinalize follows in each case.
	 */
	private void _run_testRSA_PKCS1Padding_SinglePart_1byte() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_1byte")) {

				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_1byte();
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
		// The CheckHelperTestListener receives the events of the run; System.exit(0) then ends the
		// process with the same status whether the test passes or fails.
		new _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_1byte().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
