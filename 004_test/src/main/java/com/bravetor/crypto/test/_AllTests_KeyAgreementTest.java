/*
 * Runs the single test method of KeyAgreementTest on the device through AbstractTestWrapper. Its
 * one wrapper runs the test only if testInitialize allows it, reports assertion failures, skipped
 * assumptions and other throwables separately, and always calls testFinalize. The lifecycle hooks
 * are empty.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_KeyAgreementTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_KeyAgreementTest() {
		super(KeyAgreementTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runBeforeMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runTestMethods() {
		// This is the only test registered here; a new test method needs its own wrapper and a
		// call here before it runs.
		_run_testGenerateSecretFromPublicKeyExchange();
	}

	private void _run_testGenerateSecretFromPublicKeyExchange() {
		try {
			if (testInitialize("testGenerateSecretFromPublicKeyExchange")) {
				((KeyAgreementTest) this.test).testGenerateSecretFromPublicKeyExchange();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _AllTests_KeyAgreementTest().run(new CheckHelperTestListener());
		// The exit status is always 0, so it says nothing about whether the test passed.
		System.exit(0);
	}
}
