/*
 * Runs the test methods of PKCS12PBECipherTest one after another under the ej.junit harness. It
 * turns each outcome into a report call on the inherited AbstractTestWrapper API. The constructor
 * hands the test class to the superclass. runTestMethods then calls one private runner per test in
 * a fixed order, and each runner brackets a single test between testInitialize and testFinalize.
 * Every runner casts the inherited test field to PKCS12PBECipherTest and sorts whatever the test
 * throws into a failure, a skip or an error. main builds a wrapper, runs it with a
 * CheckHelperTestListener and then ends the process.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Test class wrapper.
 */
public class _AllTests_PKCS12PBECipherTest extends AbstractTestWrapper {

	/**
	 * Test class declaration
	 */
	public _AllTests_PKCS12PBECipherTest() {
		// Passes the class whose methods the runners below invoke. Each runner casts the inherited
		// test field to this same type. If that field held an object of another type, every cast
		// would throw ClassCastException. The Throwable catch in that runner would then report it
		// as an error instead of letting it escape.
		super(PKCS12PBECipherTest.class);
	}

	/**
	 * Empty, so this wrapper performs no setup before the test methods.
	 */
	@Override
	protected void runBeforeClassMethods() throws Exception {
	}

	/**
	 * Empty counterpart of runBeforeClassMethods, so this wrapper performs no class-level
	 * teardown.
	 */
	@Override
	protected void runAfterClassMethods() throws Exception {
	}

	/**
	 * Empty, so no per-test setup comes from this wrapper.
	 */
	@Override
	protected void runBeforeMethods() throws Exception {
	}

	/**
	 * Empty, so no per-test teardown comes from this wrapper. Each runner's finally block still
	 * calls testFinalize on its own.
	 */
	@Override
	protected void runAfterMethods() throws Exception {
	}


	/**
	 * Calls thirty runners in sequence, and the order is fixed by these lines alone. Each runner
	 * catches Throwable, so a failing or throwing test does not stop the later ones. A test method
	 * of PKCS12PBECipherTest that has no runner and no call here is not run by this wrapper.
	 */
	@Override
	protected void runTestMethods() {
		// The three empty-password cases come first. They are followed by twelve fixed-password
		// cases that cover four password lengths, each with the three ICount sizes.
		_run_testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_1Byte();
		_run_testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_80Bytes();
		// The single IV case sits between the fixed-password block and the random-password block.
		_run_testPKCS12PBE_Fixed_Password_Fixed_Salt_ICount_IV();
		// Twelve random-password cases mirror the fixed block: the same four lengths, each with
		// the same three ICount sizes.
		_run_testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_80Bytes();
		_run_testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_1Byte();
		_run_testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_16Bytes();
		_run_testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_80Bytes();
		// The two parameter cases run last, after every password and salt combination.
		_run_testPKCS12PBE_No_Params();
		_run_testPKCS12PBE_Wrong_Params();
	}


	/**
	 * Serves as the template for all thirty runners. Only the name string and the method called
	 * through the cast differ from one runner to the next. The string is written by hand and is
	 * kept identical to the called method's name, so both must change together when a test is
	 * renamed or a runner is copied.
	 */
	private void _run_testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_1Byte() {
		try {
			// The test method runs only when testInitialize returns true. On false the call is
			// skipped, but the finally block still calls testFinalize. If testInitialize itself
			// throws, the catches below handle that exception the same way as one thrown by the
			// test.
			if (testInitialize("testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_1Byte();
			}
		} catch (AssertionError e) {
			// AssertionError is caught first and reported as a failure. This keeps assertion
			// failures apart from unexpected exceptions, which go to the last catch.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// An AssumptionViolatedException becomes a skip that carries only its message. It is
			// not an AssertionError, so it passes the first catch and lands here.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Any other Throwable is reported as an error and swallowed, including a failed cast
			// or an Error thrown by the test. Because it is swallowed, runTestMethods continues
			// with the next runner. This catch has to stay last, because Java rejects a catch
			// clause that an earlier, broader clause already covers.
			reportError(t);
		} finally {
			// Runs on every path: success, skip, failure, error, or testInitialize returning
			// false. Each testInitialize call is therefore paired with exactly one testFinalize.
			// An exception thrown by testFinalize itself is not caught here, so it would leave
			// this runner and end runTestMethods early.
			testFinalize();
		}
	}

	/**
	 * Same shape as the first runner. A test that throws here is reported and then the sequence
	 * continues, so the 80Bytes case still runs after a failure in this one.
	 */
	private void _run_testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_16Bytes() {
		try {
			// The string must match the method called on the next line, just as in every other
			// runner.
			if (testInitialize("testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_80Bytes();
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
	 * The fixed-password block starts with this runner. Its twelve runners differ only in the
	 * password length and ICount size encoded in their names.
	 */
	private void _run_testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_80Bytes();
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
	 * Second length in the fixed block. Like every runner, it shares no local state with its
	 * neighbours; anything passed between tests would have to live in the test object or the
	 * harness.
	 */
	private void _run_testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_80Bytes();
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
	 * Third length in the fixed block, following the same try, catch and finally pattern.
	 */
	private void _run_testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_80Bytes();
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
	 * Last length in the fixed block. Its three runners precede the IV case in runTestMethods.
	 */
	private void _run_testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_80Bytes();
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
	 * The only runner whose name carries no password length or ICount size. Its handling is
	 * otherwise identical to the rest.
	 */
	private void _run_testPKCS12PBE_Fixed_Password_Fixed_Salt_ICount_IV() {
		try {
			if (testInitialize("testPKCS12PBE_Fixed_Password_Fixed_Salt_ICount_IV")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Fixed_Password_Fixed_Salt_ICount_IV();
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
	 * The random-password block starts here. The outcome of each test depends only on what the
	 * called method does, because the runner itself adds no inputs.
	 */
	private void _run_testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_80Bytes();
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
	 * Second length in the random block, handled identically to the fixed runners.
	 */
	private void _run_testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_80Bytes();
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
	 * Third length in the random block.
	 */
	private void _run_testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_80Bytes();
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
	 * Last length in the random block. These three runners are the final ones before the parameter
	 * cases.
	 */
	private void _run_testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_1Byte() {
		try {
			if (testInitialize("testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_1Byte")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_1Byte();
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

	private void _run_testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_16Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_16Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_16Bytes();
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

	private void _run_testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_80Bytes() {
		try {
			if (testInitialize("testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_80Bytes")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_80Bytes();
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
	 * Reports like the others. An expected exception that the test does not catch itself would
	 * arrive in the Throwable catch and be recorded as an error.
	 */
	private void _run_testPKCS12PBE_No_Params() {
		try {
			if (testInitialize("testPKCS12PBE_No_Params")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_No_Params();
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
	 * Final runner in the sequence. Once its finally block completes, runTestMethods returns.
	 */
	private void _run_testPKCS12PBE_Wrong_Params() {
		try {
			if (testInitialize("testPKCS12PBE_Wrong_Params")) {
				((PKCS12PBECipherTest) test).testPKCS12PBE_Wrong_Params();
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
	 * Command line entry point.
	 * @param args ignored.
	 */
	public static void main(String[] args) {
		// Creates a fresh wrapper and hands a CheckHelperTestListener to the run method inherited
		// from AbstractTestWrapper. The outcomes reported by the runners are the only result of
		// the run, because nothing is returned here.
		new _AllTests_PKCS12PBECipherTest().run(new CheckHelperTestListener());
		// Exits with status 0 whatever the test outcomes, so the process status does not carry the
		// results. The call also ends the virtual machine even if threads started during the tests
		// are still running.
		System.exit(0);
	}
}
