/*
 * Runs ExternalKeyStoreTest.testCanUsePrivateKeyFromKeyStoreForKeyAgreement as a single standalone
 * test. The hooks are all empty, so the wrapper's only work is the guarded call to that case.
 * Assertion errors are reported as failures, assumption violations as skips, and any other
 * throwable as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public  class _SingleTest_ExternalKeyStoreTest_testCanUsePrivateKeyFromKeyStoreForKeyAgreement extends AbstractTestWrapper {

	public _SingleTest_ExternalKeyStoreTest_testCanUsePrivateKeyFromKeyStoreForKeyAgreement() {
		// The run method casts this.test to ExternalKeyStoreTest, the same class named here.
		super(ExternalKeyStoreTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
	}

	@Override
	protected void runBeforeMethods() throws Exception {
	}

	@Override
	protected void runAfterMethods() throws Exception {
	}

	@Override
	protected void runTestMethods() {
		_run_testCanUsePrivateKeyFromKeyStoreForKeyAgreement();
	}

	private void _run_testCanUsePrivateKeyFromKeyStoreForKeyAgreement() {
		try {
			if (testInitialize("testCanUsePrivateKeyFromKeyStoreForKeyAgreement")) {
				((ExternalKeyStoreTest) this.test).testCanUsePrivateKeyFromKeyStoreForKeyAgreement();
			}
		} catch (final AssertionError e) {
			reportFailure(e);
		} catch (final AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (final Throwable t) {
			reportError(t);
		} finally {
			// testFinalize runs on every path, including when the case was not invoked.
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_ExternalKeyStoreTest_testCanUsePrivateKeyFromKeyStoreForKeyAgreement().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
