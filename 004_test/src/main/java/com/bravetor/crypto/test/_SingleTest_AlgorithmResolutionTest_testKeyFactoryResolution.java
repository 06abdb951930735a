/*
 * Runs only AlgorithmResolutionTest.testKeyFactoryResolution as a standalone program, leaving all
 * four class and method hooks empty. main starts run with a CheckHelperTestListener, and
 * runTestMethods calls the private runner that invokes the test and reports a failure, skip or
 * error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testKeyFactoryResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testKeyFactoryResolution() {
		// The runner casts the inherited test to AlgorithmResolutionTest; if that cast failed, the
		// ClassCastException would be reported as an error.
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
		_run_testKeyFactoryResolution();
	}

	private void _run_testKeyFactoryResolution() {
		try {
			if (testInitialize("testKeyFactoryResolution")) {
				((AlgorithmResolutionTest) test).testKeyFactoryResolution();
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
		new _SingleTest_AlgorithmResolutionTest_testKeyFactoryResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
