/*
 * Runs the three KeyGeneratorTest methods on the device in a fixed order through
 * AbstractTestWrapper. Each private wrapper asks testInitialize whether to run its named test and
 * invokes it on this.test. It reports assertion failures, assumption skips and other throwables
 * separately, and always calls testFinalize. The hooks are empty, and main starts the run with a
 * CheckHelperTestListener.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_KeyGeneratorTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_KeyGeneratorTest() {
		super(KeyGeneratorTest.class);
	}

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
		// The two invalid-input tests run before testAESKeyGeneration; every wrapper catches
		// Throwable, so one failure does not stop the later tests.
		_run_testInvalidAlgorithm();
		_run_testInvalidParameter();
		_run_testAESKeyGeneration();
	}

	/**
	 * When testInitialize returns false, the test body is skipped and only testFinalize runs.
	 */
	private void _run_testInvalidAlgorithm() {
		try {
			if (testInitialize("testInvalidAlgorithm")) {
				((KeyGeneratorTest) this.test).testInvalidAlgorithm();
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

	private void _run_testInvalidParameter() {
		try {
			if (testInitialize("testInvalidParameter")) {
				((KeyGeneratorTest) this.test).testInvalidParameter();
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

	private void _run_testAESKeyGeneration() {
		try {
			if (testInitialize("testAESKeyGeneration")) {
				((KeyGeneratorTest) this.test).testAESKeyGeneration();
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
		new _AllTests_KeyGeneratorTest().run(new CheckHelperTestListener());
		// Always exits with status 0, so test failures show only through the listener.
		System.exit(0);
	}
}
