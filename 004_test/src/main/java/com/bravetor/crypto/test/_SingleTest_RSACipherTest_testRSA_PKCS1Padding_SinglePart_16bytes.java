/*
 * Runs the RSACipherTest case testRSA_PKCS1Padding_SinglePart_16bytes alone through the ej.junit
 * wrapper. keyPairArrayGeneration is the only setup performed, and it runs once before the test
 * body. Results are routed by exception type to reportFailure, reportSkip or reportError, followed
 * by testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_16bytes extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_16bytes() {
		super(RSACipherTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The notice is skipped when no listener is set, which avoids a null dereference; the
		// setup call below does not depend on the listener.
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
		_run_testRSA_PKCS1Padding_SinglePart_16bytes();
	}

	private void _run_testRSA_PKCS1Padding_SinglePart_16bytes() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_16bytes")) {

				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_16bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			// Any other Throwable, including an exception thrown by the test or a failed cast, is
			// reported as an error rather than a failure.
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
		new _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_16bytes().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
