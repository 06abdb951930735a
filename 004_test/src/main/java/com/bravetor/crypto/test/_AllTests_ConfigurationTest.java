/*
 * Runs the seven test methods of ConfigurationTest in a fixed order through the ej.junit wrapper
 * base class. Each private _run_ method guards its test with testInitialize and calls testFinalize
 * at the end. It reports an AssertionError as a failure, an AssumptionViolatedException as a skip
 * and any other throwable as an error. testRequireNotEmptyRejectsEmptyList is the one test that
 * must throw, so its runner inverts the usual outcome.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_ConfigurationTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_ConfigurationTest() {
		// Must match the cast in every _run_ method, or each test is reported as an error from
		// ClassCastException.
		super(ConfigurationTest.class);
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
	 * No per-test setup or teardown runs, so each test gets nothing from this wrapper before or
	 * after it.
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
		// Each call catches everything its test throws, so a failing test does not keep the later
		// ones from running.
		_run_testSubsetDefaultsToAllowedValuesWhenUnset();
		_run_testSubsetReturnsTrimmedListedValues();
		_run_testSubsetDefaultsToAllowedValuesWhenEmpty();
		_run_testSubsetRejectsValueOutsideAllowedValues();
		_run_testRequireNotEmptyReturnsValues();
		_run_testRequireNotEmptyRejectsEmptyList();
		_run_testToInts();
	}

	private void _run_testSubsetDefaultsToAllowedValuesWhenUnset() {
		try {
			if (testInitialize("testSubsetDefaultsToAllowedValuesWhenUnset")) {
				((ConfigurationTest) this.test).testSubsetDefaultsToAllowedValuesWhenUnset();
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

	private void _run_testSubsetReturnsTrimmedListedValues() {
		try {
			if (testInitialize("testSubsetReturnsTrimmedListedValues")) {
				((ConfigurationTest) this.test).testSubsetReturnsTrimmedListedValues();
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

	private void _run_testSubsetDefaultsToAllowedValuesWhenEmpty() {
		try {
			if (testInitialize("testSubsetDefaultsToAllowedValuesWhenEmpty")) {
				((ConfigurationTest) this.test).testSubsetDefaultsToAllowedValuesWhenEmpty();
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

	private void _run_testSubsetRejectsValueOutsideAllowedValues() {
		try {
			if (testInitialize("testSubsetRejectsValueOutsideAllowedValues")) {
				((ConfigurationTest) this.test).testSubsetRejectsValueOutsideAllowedValues();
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

	private void _run_testRequireNotEmptyReturnsValues() {
		try {
			if (testInitialize("testRequireNotEmptyReturnsValues")) {
				((ConfigurationTest) this.test).testRequireNotEmptyReturnsValues();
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

	private void _run_testRequireNotEmptyRejectsEmptyList() {
		try {
			if (testInitialize("testRequireNotEmptyRejectsEmptyList")) {
				// This inner try decides the expected-exception outcome. If the test returns
				// normally, the thrown AssertionError is caught by the next catch and reported as
				// a failure. An IllegalStateException, or a subclass of it, is swallowed and the
				// test passes.
				try {
					((ConfigurationTest) this.test).testRequireNotEmptyRejectsEmptyList();
					throw new AssertionError("Expected exception: <IllegalStateException>");
				} catch (AssertionError e) {
					reportFailure(e);
				} catch (IllegalStateException e) {
				} catch (AssumptionViolatedException e) {
					reportSkip(e.getMessage());
				} catch (Exception e) {
					// A different exception, say IllegalArgumentException, becomes an
					// AssertionError naming java.lang.IllegalArgumentException; it escapes the
					// inner try, and the outer catch reports it as a failure.
					throw new AssertionError("Unexpected exception, expected <IllegalStateException> but was <" + e.getClass().getName() + ">");
				}
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Errors other than AssertionError, such as OutOfMemoryError, pass every inner catch
			// and land here as test errors.
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testToInts() {
		try {
			if (testInitialize("testToInts")) {
				((ConfigurationTest) this.test).testToInts();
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
		new _AllTests_ConfigurationTest().run(new CheckHelperTestListener());
		// Status 0 regardless of results; failures show only through the listener.
		System.exit(0);
	}
}
