/*
 * Runs the RSACipherTest case testRSA_PKCS1Padding_SinglePart_lengthError alone through the
 * ej.junit wrapper. The before-class hook first notifies any listener and then performs the static
 * key pair generation. The test body is called only after testInitialize accepts its name, and its
 * ending exception selects a failure, skip or error report.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_lengthError extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_lengthError() {
		super(RSACipherTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName,
					"com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration");
		}
		// The listener notice comes first, so the listener learns of the setup even when
		// keyPairArrayGeneration then throws.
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
		_run_testRSA_PKCS1Padding_SinglePart_lengthError();
	}

	private void _run_testRSA_PKCS1Padding_SinglePart_lengthError() {
		try {
			// The cast is inside the try, so a wrong test instance type is reported as an error
			// instead of escaping the wrapper.
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_lengthError")) {

				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_lengthError();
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
		new _SingleTest_RSACipherTest_testRSA_PKCS1Padding_SinglePart_lengthError().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
