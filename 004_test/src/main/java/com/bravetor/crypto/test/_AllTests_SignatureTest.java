/*
 * Runs the SignatureTest cases one after another against the object the base wrapper keeps in its
 * test field. runTestMethods calls twenty private wrappers in a fixed order. Each wrapper asks
 * testInitialize whether its case should run, calls the case, turns whatever it throws into a
 * failure, skip or error report, and finishes with testFinalize. Of the lifecycle hooks, only
 * runAfterMethods does work: it notifies the listener and calls tearDown on the test object. main
 * runs the whole class with a CheckHelperTestListener and then exits the process.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_SignatureTest extends AbstractTestWrapper {

	/**
	 * Hands SignatureTest.class to the base wrapper. Every cast of test to SignatureTest in this
	 * class needs test to hold an instance of that class, or the cast throws ClassCastException.
	 */
	public _AllTests_SignatureTest() {
		super(SignatureTest.class);
	}

	/**
	 * No before-class, after-class or before-method work is defined for SignatureTest, so these
	 * three hooks are empty and nothing runs ahead of a case.
	 */
	@Override
	protected void runBeforeClassMethods() throws Exception {
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
	}

	@Override
	protected void runBeforeMethods() throws Exception {
	}

	/**
	 * Notifies the listener of a tearDown step when a listener is set, then calls
	 * SignatureTest.tearDown on the test object. The null check guards only the notification, so
	 * tearDown runs with or without a listener. Nothing here catches exceptions, so one thrown by
	 * tearDown leaves this hook and goes to its caller in the base class.
	 */
	@Override
	protected void runAfterMethods() throws Exception {
		if (testListener != null) {
			testListener.testAfterMethod(testClassName, "tearDown");
		}

		((SignatureTest) test).tearDown();
	}

	/**
	 * Calls the twenty wrappers in three groups. First comes RSA verification with 1024- and
	 * 2048-bit keys, then ECDSA verification with 192-, 224- and 256-bit keys, each size tried as
	 * valid, invalid and malformed input. Last comes signing at all five sizes. Because each
	 * wrapper catches any Throwable from its case, one failing case does not stop the later ones.
	 */
	@Override
	protected void runTestMethods() {
		_run_testVerifySHA256withRSA_key_1024();
		_run_testInvalidVerifySHA256withRSA_key_1024();
		_run_testMalformedVerifySHA256withRSA_key_1024();
		_run_testVerifySHA256withRSA_key_2048();
		_run_testInvalidVerifySHA256withRSA_key_2048();
		_run_testMalformedVerifySHA256withRSA_key_2048();

		_run_testVerifySHA256withECDSA_key_192();
		_run_testInvalidVerifySHA256withECDSA_key_192();
		_run_testMalformedVerifySHA256withECDSA_key_192();
		_run_testVerifySHA256withECDSA_key_224();
		_run_testInvalidVerifySHA256withECDSA_key_224();
		_run_testMalformedVerifySHA256withECDSA_key_224();
		_run_testVerifySHA256withECDSA_key_256();
		_run_testInvalidVerifySHA256withECDSA_key_256();
		_run_testMalformedVerifySHA256withECDSA_key_256();

		_run_testSignSHA256withRSA_key_1024();
		_run_testSignSHA256withRSA_key_2048();
		_run_testSignSHA256withECDSA_key_192();
		_run_testSignSHA256withECDSA_key_224();
		_run_testSignSHA256withECDSA_key_256();
	}

	/**
	 * Every wrapper below follows this pattern. The case name goes to testInitialize, and when it
	 * returns false the case is not called and this method reports nothing itself, though
	 * testFinalize still runs.
	 */
	private void _run_testVerifySHA256withRSA_key_1024() {
		try {
			if (testInitialize("testVerifySHA256withRSA_key_1024")) {
				((SignatureTest) test).testVerifySHA256withRSA_key_1024();
			}
		} catch (AssertionError e) {
			// Failed assertions throw AssertionError and are reported as failures. This catch and
			// the assumption catch must stay above the Throwable catch, because Java rejects a
			// catch of a subclass placed after a catch of its superclass.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			// A violated assumption is reported as a skip, passing on only the exception's
			// message.
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			// Any other Throwable from the case, checked or unchecked, becomes an error report
			// rather than escaping, which lets runTestMethods go on to the next case.
			reportError(t);
			return;
		} finally {
			// Runs on every path, including after the returns in the catch blocks. Those returns
			// are the last statements of the method anyway, so removing them would change nothing.
			testFinalize();
		}
	}

	/**
	 * Only the case name string and the invoked method differ from the wrapper above; the catch
	 * order and the finally step are the same.
	 */
	private void _run_testInvalidVerifySHA256withRSA_key_1024() {
		try {
			if (testInitialize("testInvalidVerifySHA256withRSA_key_1024")) {
				((SignatureTest) test).testInvalidVerifySHA256withRSA_key_1024();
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
	 * Malformed-input variant of the RSA 1024 case, wrapped the same way.
	 */
	private void _run_testMalformedVerifySHA256withRSA_key_1024() {
		try {
			if (testInitialize("testMalformedVerifySHA256withRSA_key_1024")) {
				((SignatureTest) test).testMalformedVerifySHA256withRSA_key_1024();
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
	 * Start of the 2048-bit RSA group, which repeats the 1024-bit trio.
	 */
	private void _run_testVerifySHA256withRSA_key_2048() {
		try {
			if (testInitialize("testVerifySHA256withRSA_key_2048")) {
				((SignatureTest) test).testVerifySHA256withRSA_key_2048();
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

	private void _run_testInvalidVerifySHA256withRSA_key_2048() {
		try {
			if (testInitialize("testInvalidVerifySHA256withRSA_key_2048")) {
				((SignatureTest) test).testInvalidVerifySHA256withRSA_key_2048();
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

	private void _run_testMalformedVerifySHA256withRSA_key_2048() {
		try {
			if (testInitialize("testMalformedVerifySHA256withRSA_key_2048")) {
				((SignatureTest) test).testMalformedVerifySHA256withRSA_key_2048();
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
	 * First of the nine ECDSA verification wrappers; 192-, 224- and 256-bit keys each get a valid,
	 * an invalid and a malformed case.
	 */
	private void _run_testVerifySHA256withECDSA_key_192() {
		try {
			if (testInitialize("testVerifySHA256withECDSA_key_192")) {
				((SignatureTest) test).testVerifySHA256withECDSA_key_192();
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

	private void _run_testInvalidVerifySHA256withECDSA_key_192() {
		try {
			if (testInitialize("testInvalidVerifySHA256withECDSA_key_192")) {
				((SignatureTest) test).testInvalidVerifySHA256withECDSA_key_192();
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

	private void _run_testMalformedVerifySHA256withECDSA_key_192() {
		try {
			if (testInitialize("testMalformedVerifySHA256withECDSA_key_192")) {
				((SignatureTest) test).testMalformedVerifySHA256withECDSA_key_192();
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

	private void _run_testVerifySHA256withECDSA_key_224() {
		try {
			if (testInitialize("testVerifySHA256withECDSA_key_224")) {
				((SignatureTest) test).testVerifySHA256withECDSA_key_224();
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

	private void _run_testInvalidVerifySHA256withECDSA_key_224() {
		try {
			if (testInitialize("testInvalidVerifySHA256withECDSA_key_224")) {
				((SignatureTest) test).testInvalidVerifySHA256withECDSA_key_224();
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

	private void _run_testMalformedVerifySHA256withECDSA_key_224() {
		try {
			if (testInitialize("testMalformedVerifySHA256withECDSA_key_224")) {
				((SignatureTest) test).testMalformedVerifySHA256withECDSA_key_224();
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

	private void _run_testVerifySHA256withECDSA_key_256() {
		try {
			if (testInitialize("testVerifySHA256withECDSA_key_256")) {
				((SignatureTest) test).testVerifySHA256withECDSA_key_256();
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

	private void _run_testInvalidVerifySHA256withECDSA_key_256() {
		try {
			if (testInitialize("testInvalidVerifySHA256withECDSA_key_256")) {
				((SignatureTest) test).testInvalidVerifySHA256withECDSA_key_256();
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

	private void _run_testMalformedVerifySHA256withECDSA_key_256() {
		try {
			if (testInitialize("testMalformedVerifySHA256withECDSA_key_256")) {
				((SignatureTest) test).testMalformedVerifySHA256withECDSA_key_256();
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
	 * Signing wrappers start here, one per key size, with no invalid or malformed variants.
	 */
	private void _run_testSignSHA256withRSA_key_1024() {
		try {
			if (testInitialize("testSignSHA256withRSA_key_1024")) {
				((SignatureTest) test).testSignSHA256withRSA_key_1024();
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

	private void _run_testSignSHA256withRSA_key_2048() {
		try {
			if (testInitialize("testSignSHA256withRSA_key_2048")) {
				((SignatureTest) test).testSignSHA256withRSA_key_2048();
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

	private void _run_testSignSHA256withECDSA_key_192() {
		try {
			if (testInitialize("testSignSHA256withECDSA_key_192")) {
				((SignatureTest) test).testSignSHA256withECDSA_key_192();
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

	private void _run_testSignSHA256withECDSA_key_224() {
		try {
			if (testInitialize("testSignSHA256withECDSA_key_224")) {
				((SignatureTest) test).testSignSHA256withECDSA_key_224();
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
	 * Last case run; after it returns, control goes back to the base class through runTestMethods.
	 */
	private void _run_testSignSHA256withECDSA_key_256() {
		try {
			if (testInitialize("testSignSHA256withECDSA_key_256")) {
				((SignatureTest) test).testSignSHA256withECDSA_key_256();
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
	 * Entry point for running only this class. It uses a CheckHelperTestListener and, once run
	 * returns, exits with status 0 regardless of the reported outcomes. System.exit also ends the
	 * JVM even if non-daemon threads are still alive.
	 */
	public static void main(String args[]) {
		new _AllTests_SignatureTest().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
