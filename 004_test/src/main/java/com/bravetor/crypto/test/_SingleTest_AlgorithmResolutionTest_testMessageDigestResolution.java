/*
 * Runs only AlgorithmResolutionTest.testMessageDigestResolution as a standalone program with every
 * class and method hook empty. main passes a CheckHelperTestListener to run, and runTestMethods
 * reaches the private runner, which calls the test on the inherited instance and classifies its
 * outcome.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testMessageDigestResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testMessageDigestResolution() {
		super(AlgorithmResolutionTest.class);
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
		_run_testMessageDigestResolution();
	}

	private void _run_testMessageDigestResolution() {
		try {
			if (testInitialize("testMessageDigestResolution")) {
				((AlgorithmResolutionTest) test).testMessageDigestResolution();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// Assumption violations count as skips, with the exception message as the reason,
			// rather than as failures.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_AlgorithmResolutionTest_testMessageDigestResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
