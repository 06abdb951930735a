/*
 * Runs only AlgorithmResolutionTest.testKeyGeneratorResolution as a standalone program with no
 * setup or teardown work. main hands a CheckHelperTestListener to run, and runTestMethods reaches
 * the private runner that calls the test and classifies how it ended.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testKeyGeneratorResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testKeyGeneratorResolution() {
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
		_run_testKeyGeneratorResolution();
	}

	private void _run_testKeyGeneratorResolution() {
		try {
			// A false return from testInitialize skips the call entirely, yet testFinalize still
			// runs from the finally block.
			if (testInitialize("testKeyGeneratorResolution")) {
				((AlgorithmResolutionTest) test).testKeyGeneratorResolution();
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
		new _SingleTest_AlgorithmResolutionTest_testKeyGeneratorResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
