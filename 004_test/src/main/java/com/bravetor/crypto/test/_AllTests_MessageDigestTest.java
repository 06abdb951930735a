/*
 * Runs the four test methods of MessageDigestTest in a fixed order through the ej.junit wrapper
 * base class, with one private _run_ method per test. Each runs its test only when testInitialize
 * agrees, sorts any throwable into failure, skip or error, and calls testFinalize in a finally
 * block.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_MessageDigestTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_MessageDigestTest() {
		// Every cast to MessageDigestTest below relies on this being the class wrapped.
		super(MessageDigestTest.class);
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
		// Tests run in this order, and none is dropped by an earlier failure, as each runner
		// catches all throwables.
		_run_testMD5();
		_run_testSHA1();
		_run_testSHA256();
		_run_testSHA512();
	}

	private void _run_testMD5() {
		try {
			if (testInitialize("testMD5")) {
				((MessageDigestTest) this.test).testMD5();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Any other throwable, including a RuntimeException or an Error other than
			// AssertionError, is an error rather than a failure.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testSHA1() {
		try {
			if (testInitialize("testSHA1")) {
				((MessageDigestTest) this.test).testSHA1();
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

	private void _run_testSHA256() {
		try {
			if (testInitialize("testSHA256")) {
				((MessageDigestTest) this.test).testSHA256();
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

	private void _run_testSHA512() {
		try {
			if (testInitialize("testSHA512")) {
				((MessageDigestTest) this.test).testSHA512();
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
		new _AllTests_MessageDigestTest().run(new CheckHelperTestListener());
		// Ends the VM with status 0 whatever the outcome.
		System.exit(0);
	}
}
