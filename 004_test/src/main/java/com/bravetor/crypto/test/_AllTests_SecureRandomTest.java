/*
 * Runs eleven SecureRandomTest tests in a fixed order through the AbstractTestWrapper hooks, with
 * no setup or teardown methods to call. Each private runner gives testInitialize the test's name
 * and calls that method on this.test, cast to SecureRandomTest, only if testInitialize returns
 * true. It then reports an AssertionError as a failure, an AssumptionViolatedException as a skip
 * and any other Throwable as an error. testFinalize closes every runner from a finally block, and
 * main runs the whole set with a CheckHelperTestListener and then exits.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_SecureRandomTest extends AbstractTestWrapper {

	public _AllTests_SecureRandomTest() {
		super(SecureRandomTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// No @BeforeClass annotated method
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// No @AfterClass annotated method
	}

	@Override
	protected void runBeforeMethods() throws Exception {
		// No @Before annotated method
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// No @After annotated method
	}

	@Override
	protected void runTestMethods() {
		// Each runner catches its own test's exceptions, so a failure in one of these eleven does
		// not stop the ones after it.
		_run_testGet256Bytes();
		_run_testGet8192Bytes();
		_run_testSetSeed();
		_run_testMultipleSecureRandom();
		_run_testSecureRandomsWithDifferentSeeds();
		_run_testSecureRandomsWithDifferentSeeds2();
		_run_testNext();
		_run_testGenerateSeed();
		_run_testNextBytes();
		_run_testSeedSupplement();
		_run_testManyGenerations();
	}

	/**
	 * All eleven runners share this shape. Only the name string and the method called change, and
	 * the two must match.
	 */
	private void _run_testGet256Bytes() {
		try {
			// When testInitialize returns false, the test is not called and nothing is reported
			// here, but testFinalize still runs.
			if (testInitialize("testGet256Bytes")) {
				((SecureRandomTest) this.test).testGet256Bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			// A violated assumption is reported as a skip with its message, not as a failure.
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			// This catch must stay after the two narrower catches, since a Throwable catch placed
			// first would make them unreachable.
			reportError(t);
			return;
		} finally {
			// This runs after any of the reports above, and also on the path where the test
			// passes.
			testFinalize();
		}
	}

	private void _run_testGet8192Bytes() {
		try {
			if (testInitialize("testGet8192Bytes")) {
				((SecureRandomTest) this.test).testGet8192Bytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testSetSeed() {
		try {
			if (testInitialize("testSetSeed")) {
				((SecureRandomTest) this.test).testSetSeed();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testMultipleSecureRandom() {
		try {
			if (testInitialize("testMultipleSecureRandom")) {
				((SecureRandomTest) this.test).testMultipleSecureRandom();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * The two different-seed tests run back to back, each with its own initialize and finalize.
	 */
	private void _run_testSecureRandomsWithDifferentSeeds() {
		try {
			if (testInitialize("testSecureRandomsWithDifferentSeeds")) {
				((SecureRandomTest) this.test).testSecureRandomsWithDifferentSeeds();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testSecureRandomsWithDifferentSeeds2() {
		try {
			if (testInitialize("testSecureRandomsWithDifferentSeeds2")) {
				((SecureRandomTest) this.test).testSecureRandomsWithDifferentSeeds2();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testNext() {
		try {
			if (testInitialize("testNext")) {
				((SecureRandomTest) this.test).testNext();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testGenerateSeed() {
		try {
			if (testInitialize("testGenerateSeed")) {
				((SecureRandomTest) this.test).testGenerateSeed();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testNextBytes() {
		try {
			if (testInitialize("testNextBytes")) {
				((SecureRandomTest) this.test).testNextBytes();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testSeedSupplement() {
		try {
			if (testInitialize("testSeedSupplement")) {
				((SecureRandomTest) this.test).testSeedSupplement();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * This is the last runner in the order, and runTestMethods is done once it returns.
	 */
	private void _run_testManyGenerations() {
		try {
			if (testInitialize("testManyGenerations")) {
				((SecureRandomTest) this.test).testManyGenerations();
			}
		} catch (AssertionError e) {
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * A new wrapper is built for this run, and the CheckHelperTestListener is handed to run.
	 */
	public static void main(String[] args) {
		new _AllTests_SecureRandomTest().run(new CheckHelperTestListener());
		// The exit status is 0 even when tests fail or error, since the outcome of run is not
		// checked.
		System.exit(0);
	}
}
