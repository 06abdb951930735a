/*
 * Runs only AlgorithmResolutionTest.testMacResolution as a standalone program, with empty setup
 * and teardown hooks. main starts run with a CheckHelperTestListener, and runTestMethods calls the
 * private runner that invokes the test and reports failure, skip or error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testMacResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testMacResolution() {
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
		_run_testMacResolution();
	}

	private void _run_testMacResolution() {
		try {
			if (testInitialize("testMacResolution")) {
				((AlgorithmResolutionTest) test).testMacResolution();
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
		new _SingleTest_AlgorithmResolutionTest_testMacResolution().run(new CheckHelperTestListener());
		// The exit status is 0 even when the test fails, so only the listener carries the result.
		System.exit(0);
	}
}
