/*
 * Runs only AlgorithmResolutionTest.testSecretKeyFactoryResolution as a standalone program, with
 * no setup or teardown work in any hook. main gives run a CheckHelperTestListener, and
 * runTestMethods calls the private runner that invokes the test and reports how it ended.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AlgorithmResolutionTest_testSecretKeyFactoryResolution extends AbstractTestWrapper {

	public _SingleTest_AlgorithmResolutionTest_testSecretKeyFactoryResolution() {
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
		_run_testSecretKeyFactoryResolution();
	}

	private void _run_testSecretKeyFactoryResolution() {
		try {
			if (testInitialize("testSecretKeyFactoryResolution")) {
				((AlgorithmResolutionTest) test).testSecretKeyFactoryResolution();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Runs on every path, including when testInitialize returned false or reporting
			// followed an unexpected Throwable.
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_AlgorithmResolutionTest_testSecretKeyFactoryResolution().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
