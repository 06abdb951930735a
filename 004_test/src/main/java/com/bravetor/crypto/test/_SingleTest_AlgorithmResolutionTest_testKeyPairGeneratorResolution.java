/*
 * Runs only AlgorithmResolutionTest.testKeyPairGeneratorResolution as a standalone program; all
 * class and method hooks are empty. main drives run with a CheckHelperTestListener, and
 * runTestMethods calls the private runner, which invokes the test and turns its outcome into a
 * report.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testKeyPairGeneratorResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testKeyPairGeneratorResolution() {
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
		_run_testKeyPairGeneratorResolution();
	}

	private void _run_testKeyPairGeneratorResolution() {
		try {
			if (testInitialize("testKeyPairGeneratorResolution")) {
				((AlgorithmResolutionTest) test).testKeyPairGeneratorResolution();
			}
		} catch (AssertionError e) {
			// The catch order matters: AssertionError and AssumptionViolatedException must precede
			// Throwable to be reported as failure and skip.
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
		new _SingleTest_AlgorithmResolutionTest_testKeyPairGeneratorResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
