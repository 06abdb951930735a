/*
 * Runs the four KeyFactoryTest methods on the device in a fixed order through AbstractTestWrapper.
 * runTestMethods calls one private wrapper per test. Each wrapper runs its test on this.test only
 * when testInitialize returns true for its name. It routes assertion failures, assumption skips
 * and any other throwable to separate report calls, and finishes with testFinalize. The setup and
 * teardown hooks are empty.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_KeyFactoryTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_KeyFactoryTest() {
		// The wrappers cast this.test to KeyFactoryTest; any other type would make every cast
		// throw and be reported as an error.
		super(KeyFactoryTest.class);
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
		// Runs in this listed order; each wrapper catches Throwable, so one failing test does not
		// stop the rest.
		_run_testExportPrivateKeyToPkcs8();
		_run_testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates();
		_run_testPrivateKeyGetEncodedReturnsDefensiveCopy();
		_run_testPublicKeyGetEncodedReturnsDefensiveCopy();
	}

	/**
	 * The name string passed to testInitialize must stay equal to the invoked method name so
	 * results are reported under the right test.
	 */
	private void _run_testExportPrivateKeyToPkcs8() {
		try {
			if (testInitialize("testExportPrivateKeyToPkcs8")) {
				((KeyFactoryTest) this.test).testExportPrivateKeyToPkcs8();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// This catch must come before the Throwable catch, which Java requires for a subclass;
			// getMessage may be null if the assumption had no message.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Runs whether the test passed, failed, was skipped or never ran, so every
			// testInitialize call is closed.
			testFinalize();
		}
	}

	private void _run_testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates() {
		try {
			if (testInitialize("testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates")) {
				((KeyFactoryTest) this.test).testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates();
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

	/**
	 * Same pattern for testPrivateKeyGetEncodedReturnsDefensiveCopy.
	 */
	private void _run_testPrivateKeyGetEncodedReturnsDefensiveCopy() {
		try {
			if (testInitialize("testPrivateKeyGetEncodedReturnsDefensiveCopy")) {
				((KeyFactoryTest) this.test).testPrivateKeyGetEncodedReturnsDefensiveCopy();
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

	private void _run_testPublicKeyGetEncodedReturnsDefensiveCopy() {
		try {
			if (testInitialize("testPublicKeyGetEncodedReturnsDefensiveCopy")) {
				((KeyFactoryTest) this.test).testPublicKeyGetEncodedReturnsDefensiveCopy();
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
		new _AllTests_KeyFactoryTest().run(new CheckHelperTestListener());
		// Exit status is 0 regardless of the test results.
		System.exit(0);
	}
}
