package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testManyGenerations extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testManyGenerations() {
		super(SecureRandomTest.class);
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
		_run_testManyGenerations();
	}

	private void _run_testManyGenerations() {
		try {
			// The test method is called only when testInitialize returns true.
			if (testInitialize("testManyGenerations")) {

				((SecureRandomTest) this.test).testManyGenerations();
			}
		} catch (AssertionError e) {
			// Failures, skips and errors each get their own report, and there is only one per run.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			// Runs on every path, including the returns in the catches.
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
		new _SingleTest_SecureRandomTest_testManyGenerations().run(new CheckHelperTestListener());
		// Exit code is 0 whatever happened.
		System.exit(0);
	}

}
