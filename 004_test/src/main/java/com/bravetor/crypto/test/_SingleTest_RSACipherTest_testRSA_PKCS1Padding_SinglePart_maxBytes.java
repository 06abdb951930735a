/*
 * Runs the RSACipherTest case testRSA_PKCS1Padding_SinglePart_maxBytes on its own. Before the
 * test, the listener is told about the static keyPairArrayGeneration setup, and then that setup is
 * called. The per-method and after-class hooks are empty, and each run ends in testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_maxBytes extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_maxBytes() {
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
		_run_testRSA_PKCS1Padding_SinglePart_maxBytes();
	}

	/**
	 * Failure, skip and error are reported through separate calls, chosen by the first catch
	 * clause whose type matches the thrown object.
	 */
	private void _run_testRSA_PKCS1Padding_SinglePart_maxBytes() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_maxBytes")) {

				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_maxBytes();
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
			// testFinalize also runs when testInitialize returns false and the test body is never
			// called.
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
		new _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_maxBytes().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
