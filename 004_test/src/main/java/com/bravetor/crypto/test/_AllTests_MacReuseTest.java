/*
 * Runs the four test methods of MacReuseTest in a fixed order through the ej.junit wrapper base
 * class. Each _run_ method runs its test only if testInitialize allows it and always calls
 * testFinalize. It reports an AssertionError as a failure, an AssumptionViolatedException as a
 * skip and anything else as an error.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_MacReuseTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_MacReuseTest() {
		// The casts to MacReuseTest below depend on this class argument.
		super(MacReuseTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Nothing to do.
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// Nothing to do.
	}

	/**
	 * Left empty: nothing runs before or after each test method here.
	 */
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
		// The four calls are independent, since each _run_ method catches every throwable of its
		// test.
		_run_testSameMessageTwiceWithoutReinit();
		_run_testDifferentSecondMessageWithoutReinit();
		_run_testReusedMacFedInTwoParts();
		_run_testResetDiscardsFedData();
	}

	private void _run_testSameMessageTwiceWithoutReinit() {
		try {
			if (testInitialize("testSameMessageTwiceWithoutReinit")) {
				((MacReuseTest) this.test).testSameMessageTwiceWithoutReinit();
			}
		} catch (AssertionError e) {
			// AssertionError is caught first because Java requires the narrower types ahead of
			// Throwable, which then gets only what remains.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Runs even when testInitialize declined the test or the test threw.
			testFinalize();
		}
	}

	private void _run_testDifferentSecondMessageWithoutReinit() {
		try {
			if (testInitialize("testDifferentSecondMessageWithoutReinit")) {
				((MacReuseTest) this.test).testDifferentSecondMessageWithoutReinit();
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

	private void _run_testReusedMacFedInTwoParts() {
		try {
			if (testInitialize("testReusedMacFedInTwoParts")) {
				((MacReuseTest) this.test).testReusedMacFedInTwoParts();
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

	private void _run_testResetDiscardsFedData() {
		try {
			if (testInitialize("testResetDiscardsFedData")) {
				((MacReuseTest) this.test).testResetDiscardsFedData();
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
		new _AllTests_MacReuseTest().run(new CheckHelperTestListener());
		// The exit status is 0 whether or not any test failed.
		System.exit(0);
	}
}
