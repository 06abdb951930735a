/*
 * Runs the five test methods of AESNistVectorsTest in a fixed order through the ej.junit wrapper
 * base class. runTestMethods calls one private _run_ method per test. Each of these asks
 * testInitialize whether to run its test, calls it on this.test, sends the outcome to
 * reportFailure, reportSkip or reportError, and ends in testFinalize. Each throwable is caught per
 * test, so one failure never stops the tests after it.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_AESNistVectorsTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_AESNistVectorsTest() {
		// The casts in the _run_ methods need this.test to be an AESNistVectorsTest; otherwise
		// each call throws ClassCastException, which is reported as an error.
		super(AESNistVectorsTest.class);
	}

	/**
	 * None of the four hooks runs anything, so no setup or teardown surrounds the class or each
	 * test.
	 */
	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runBeforeMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runTestMethods() {
		// Adding a test method to AESNistVectorsTest needs both a _run_ method and a call here.
		_run_testEcbEncryptMatchesNistVector();
		_run_testEcbDecryptMatchesNistVector();
		_run_testCtrEncryptMatchesNistVector();
		_run_testCtrDecryptMatchesNistVector();
		_run_testMultiBlockUpdateMatchesSinglePass();
	}

	private void _run_testEcbEncryptMatchesNistVector() {
		try {
			// When testInitialize returns false the test is not called, yet testFinalize still
			// runs.
			if (testInitialize("testEcbEncryptMatchesNistVector")) {
				((AESNistVectorsTest) this.test).testEcbEncryptMatchesNistVector();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// Listed before Throwable so that a failed assumption counts as a skip, not an error.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testEcbDecryptMatchesNistVector() {
		try {
			if (testInitialize("testEcbDecryptMatchesNistVector")) {
				((AESNistVectorsTest) this.test).testEcbDecryptMatchesNistVector();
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

	private void _run_testCtrEncryptMatchesNistVector() {
		try {
			if (testInitialize("testCtrEncryptMatchesNistVector")) {
				((AESNistVectorsTest) this.test).testCtrEncryptMatchesNistVector();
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

	private void _run_testCtrDecryptMatchesNistVector() {
		try {
			if (testInitialize("testCtrDecryptMatchesNistVector")) {
				((AESNistVectorsTest) this.test).testCtrDecryptMatchesNistVector();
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

	private void _run_testMultiBlockUpdateMatchesSinglePass() {
		try {
			if (testInitialize("testMultiBlockUpdateMatchesSinglePass")) {
				((AESNistVectorsTest) this.test).testMultiBlockUpdateMatchesSinglePass();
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
		new _AllTests_AESNistVectorsTest().run(new CheckHelperTestListener());
		// Exits with status 0 whatever the results, so the outcome has to be read from the
		// listener's reports.
		System.exit(0);
	}
}
