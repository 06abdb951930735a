/*
 * Wraps the single RSACipherTest method testRSA_OAEP_params so that it can run on its own. The
 * before-class hook reports keyPairArrayGeneration to the listener, when there is one, and then
 * runs it. The test body runs only if testInitialize accepts its name, and the exception it ends
 * with decides how the run is reported.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_RSACipherTest_testRSA_OAEP_params extends AbstractTestWrapper {

	public _SingleTest_RSACipherTest_testRSA_OAEP_params() {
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
		_run_testRSA_OAEP_params();
	}

	private void _run_testRSA_OAEP_params() {
		try {
			if (testInitialize("testRSA_OAEP_params")) {

				((RSACipherTest) this.test).testRSA_OAEP_params();
			}
		} catch (AssertionError e) {
			// AssertionError has to be caught before the Throwable clause, which would otherwise
			// take it; Java rejects the reverse order at compile time.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			// This block is reached on every path, including after the returns in the catch
			// clauses, so each run is finalized once.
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
		new _SingleTest_RSACipherTest_testRSA_OAEP_params().run(new CheckHelperTestListener());
		System.exit(0);
	}

}
