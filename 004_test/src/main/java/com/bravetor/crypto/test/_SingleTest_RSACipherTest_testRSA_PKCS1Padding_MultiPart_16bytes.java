/*
 * Lets the RSACipherTest case testRSA_PKCS1Padding_MultiPart_16bytes run on its own. Before the
 * test, the listener is notified if one exists, and then the static keyPairArrayGeneration of
 * RSACipherTest runs. The before-method, after-method and after-class hooks do nothing.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_PKCS1Padding_MultiPart_16bytes extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_PKCS1Padding_MultiPart_16bytes() {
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
		_run_testRSA_PKCS1Padding_MultiPart_16bytes();
	}

	private void _run_testRSA_PKCS1Padding_MultiPart_16bytes() {
		try {
			// testInitialize decides whether this test runs. When it returns false, nothing is
			// reported here, but testFinalize still runs.
			if (testInitialize("testRSA_PKCS1Padding_MultiPart_16bytes")) {

				((RSACipherTest) this.test).testRSA_PKCS1Padding_MultiPart_16bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			// An assumption failure is recorded as a skip with its message, not as a failure.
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
		// main exits with status 0 after run returns, whatever the test outcome.
		new _SingleTest_RSACipherTest_testRSA_PKCS1Padding_MultiPart_16bytes().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
