/*
 * Runs only AESKeyWrapTest.testParallelKeyWrap as a standalone program under AbstractTestWrapper,
 * with every class and method hook empty. main passes a CheckHelperTestListener to run, and
 * runTestMethods calls the private runner, which reports failure, skip or error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_AESKeyWrapTest_testParallelKeyWrap extends AbstractTestWrapper {

	public _SingleTest_AESKeyWrapTest_testParallelKeyWrap() {
		super(AESKeyWrapTest.class);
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
		_run_testParallelKeyWrap();
	}

	private void _run_testParallelKeyWrap() {
		try {
			if (testInitialize("testParallelKeyWrap")) {
				((AESKeyWrapTest) test).testParallelKeyWrap();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Runs after every outcome, including when testInitialize returned false and the test
			// was never called.
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_AESKeyWrapTest_testParallelKeyWrap().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
