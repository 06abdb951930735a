package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecretFactoryTest_testGenerateSecret extends AbstractTestWrapper {

	public _SingleTest_SecretFactoryTest_testGenerateSecret() {
		super(SecretFactoryTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// nothing to run before class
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
		_run_testGenerateSecret();
	}

	private void _run_testGenerateSecret() {
		try {
			// If testInitialize returns false, the test is not called and no report is made here.
			if (testInitialize("testGenerateSecret")) {

				((SecretFactoryTest) this.test).testGenerateSecret();
			}
		} catch (AssertionError e) {
			// AssertionError and AssumptionViolatedException must stay above Throwable, or the
			// code does not compile.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			// Runs after every outcome, including the early returns.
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
		new _SingleTest_SecretFactoryTest_testGenerateSecret().run(new CheckHelperTestListener());
		// Status is 0 regardless of the outcome.
		System.exit(0);
	}

}
