/*
 * Runs only AlgorithmResolutionTest.testSignatureResolution as a standalone program with empty
 * class and method hooks. main starts run with a CheckHelperTestListener, and runTestMethods
 * reaches the private runner, which calls the test and maps its outcome to a failure, skip or
 * error report.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testSignatureResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testSignatureResolution() {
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
		_run_testSignatureResolution();
	}

	private void _run_testSignatureResolution() {
		try {
			if (testInitialize("testSignatureResolution")) {
				((AlgorithmResolutionTest) test).testSignatureResolution();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Anything not caught above, such as a checked exception from the test, ends up here
			// as an error.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_AlgorithmResolutionTest_testSignatureResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
