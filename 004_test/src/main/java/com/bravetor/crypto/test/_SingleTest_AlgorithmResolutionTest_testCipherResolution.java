/*
 * Runs only AlgorithmResolutionTest.testCipherResolution as a standalone program with empty setup
 * and teardown hooks. main gives run a CheckHelperTestListener, and runTestMethods reaches the
 * private runner that invokes the test on the inherited instance and maps its outcome to a report.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testCipherResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testCipherResolution() {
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
		_run_testCipherResolution();
	}

	private void _run_testCipherResolution() {
		try {
			if (testInitialize("testCipherResolution")) {
				((AlgorithmResolutionTest) test).testCipherResolution();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Any other Throwable, checked or unchecked, is reported as an error rather than a
			// failure.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_AlgorithmResolutionTest_testCipherResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
