/*
 * Runs sixteen RSACipherTest tests in a fixed order through the AbstractTestWrapper hooks: five
 * for PKCS1 padding, five for OAEP with SHA-1 and MGF1, five for OAEP with SHA-256 and MGF1, and
 * one on OAEP parameters. The class-level hook reports the static method
 * RSACipherTest.keyPairArrayGeneration to the listener and then calls it. Each private runner asks
 * testInitialize whether to run its test by name, casts this.test to RSACipherTest and calls the
 * method. It maps an AssertionError to a failure, an AssumptionViolatedException to a skip and any
 * other Throwable to an error, and calls testFinalize last.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_RSACipherTest extends AbstractTestWrapper {

	public _AllTests_RSACipherTest() {
		super(RSACipherTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// The notice is skipped when no listener is set, but keyPairArrayGeneration below is still
		// called. The method is named with its fully qualified class path.
		if (this.testListener != null) {
			this.testListener.testBeforeClassMethod(this.testClassName,
					"com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration");
		}
		// The notice goes out before this call. Nothing catches here, so any exception from
		// keyPairArrayGeneration leaves this hook, as its throws clause allows.
		RSACipherTest.keyPairArrayGeneration();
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
		// The five PKCS1 padding tests come first. Each runner catches its own test's exceptions,
		// so a failure here does not stop the OAEP tests that follow.
		_run_testRSA_PKCS1Padding_SinglePart_1byte();
		_run_testRSA_PKCS1Padding_SinglePart_16bytes();
		_run_testRSA_PKCS1Padding_MultiPart_16bytes();
		_run_testRSA_PKCS1Padding_SinglePart_maxBytes();
		_run_testRSA_PKCS1Padding_SinglePart_lengthError();
		// The same five cases (1 byte, 16 bytes, multi-part, maximum length, length error) follow
		// for OAEP with SHA-1 and MGF1.
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte();
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes();
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes();
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes();
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError();
		// Then the same five cases run for OAEP with SHA-256 and MGF1, in the same order.
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte();
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes();
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes();
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes();
		_run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError();
		// This test runs last and has no per-padding variants.
		_run_testRSA_OAEP_params();
	}

	/**
	 * Every runner below has this same shape and changes only the name string and the method
	 * called.
	 */
	private void _run_testRSA_PKCS1Padding_SinglePart_1byte() {
		try {
			// The string is the only name testInitialize gets, so keep it in step with the method
			// called when renaming either. When testInitialize returns false the test is not
			// called, but the finally block still runs.
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_1byte")) {
				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_1byte();
			}
		} catch (AssertionError e) {
			// This catch must come before the Throwable catch, because AssertionError is a
			// Throwable and a later catch would be unreachable and fail to compile.
			reportFailure(e);
			return;
		} catch (AssumptionViolatedException e) {
			// Only the assumption's message is passed on, not the exception itself.
			reportSkip(e.getMessage());
			return;
		} catch (Throwable t) {
			// Anything else is reported as an error rather than a failure, including a
			// ClassCastException if this.test were not an RSACipherTest.
			reportError(t);
			return;
		} finally {
			// This runs on every path out of the try: a pass, each catch, testInitialize returning
			// false, or testInitialize throwing.
			testFinalize();
		}
	}

	private void _run_testRSA_PKCS1Padding_SinglePart_16bytes() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_16bytes")) {
				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_16bytes();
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

	private void _run_testRSA_PKCS1Padding_MultiPart_16bytes() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_MultiPart_16bytes")) {
				((RSACipherTest) this.test).testRSA_PKCS1Padding_MultiPart_16bytes();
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
	 * The catches below map the outcome of this one call only. The next runner starts fresh with
	 * its own testInitialize.
	 */
	private void _run_testRSA_PKCS1Padding_SinglePart_maxBytes() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_maxBytes")) {
				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_maxBytes();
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
	 * An exception the test expects must be handled inside the test method. If one escapes, the
	 * Throwable catch below reports it as an error, not a failure.
	 */
	private void _run_testRSA_PKCS1Padding_SinglePart_lengthError() {
		try {
			if (testInitialize("testRSA_PKCS1Padding_SinglePart_lengthError")) {
				((RSACipherTest) this.test).testRSA_PKCS1Padding_SinglePart_lengthError();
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
	 * This is the first OAEP runner. It differs from the PKCS1 runners only in the name passed and
	 * the method called.
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte();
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

	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes();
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

	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes();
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

	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes();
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
	 * As with the PKCS1 length error runner, an exception escaping this test is reported as an
	 * error.
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError();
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

	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte();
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

	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes();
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

	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes();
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

	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes();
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
	 * This is the SHA-256 length error case, the last of the fifteen per-padding runners.
	 */
	private void _run_testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError() {
		try {
			if (testInitialize("testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError();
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
	 * This is the final runner, and runTestMethods ends once it returns.
	 */
	private void _run_testRSA_OAEP_params() {
		try {
			if (testInitialize("testRSA_OAEP_params")) {
				((RSACipherTest) this.test).testRSA_OAEP_params();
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
	 * A fresh wrapper is built and handed a CheckHelperTestListener. Nothing is read back from run
	 * here.
	 */
	public static void main(String[] args) {
		new _AllTests_RSACipherTest().run(new CheckHelperTestListener());
		// The process exits with status 0 even when tests fail or error, since the outcome of run
		// is not checked.
		System.exit(0);
	}
}
