/*
 * Runs each test method of PBES2CipherTest in turn and reports how each one ended. The constructor
 * hands the test class to AbstractTestWrapper, and runTestMethods calls one private runner per
 * test in a fixed order. Each runner asks testInitialize whether to go ahead, then calls the
 * method on the inherited test object cast to PBES2CipherTest. It reports any exception as a
 * failure, skip or error, and then calls testFinalize. The four setup and teardown hook overrides
 * are empty, and main drives the whole run with a CheckHelperTestListener before exiting.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;

/**
 * Wrapper running the unit tests of PBES2CipherTest.
 */
@SuppressWarnings("all")
public class _AllTests_PBES2CipherTest extends AbstractTestWrapper {

	/**
	 * Passes the test class to AbstractTestWrapper. Every runner below casts the inherited test
	 * field to this same type, so changing this argument without changing those casts makes each
	 * runner end in a ClassCastException, which is reported as an error.
	 */
	public _AllTests_PBES2CipherTest() {
		super(com.bravetor.crypto.test.PBES2CipherTest.class);
	}

	/**
	 * Empty override, so this wrapper adds no code to run once before the tests of the class.
	 */
	protected void runBeforeClassMethods() throws Exception {
	}

	/**
	 * Empty override, so no class-level teardown is added either.
	 */
	protected void runAfterClassMethods() throws Exception {
	}

	/**
	 * Empty override, so nothing is added before each single test method.
	 */
	protected void runBeforeMethods() throws Exception {
	}

	/**
	 * Empty override, so nothing is added after each single test method.
	 */
	protected void runAfterMethods() throws Exception {
	}

	/**
	 * Calls the 29 runners in source order. Each runner catches every Throwable its test can
	 * raise, so a failing or erroring test does not stop the later ones. A new test method in
	 * PBES2CipherTest runs only once a runner is written for it and called from here.
	 */
	protected void runTestMethods() {
		// Going by their names, the first three tests use an empty password and differ only in IV
		// size (1, 16 and 80 bytes). The later groups repeat those three IV sizes for each
		// password length.
		_run_testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_1Byte();
		_run_testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_16Bytes();
		_run_testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_1Byte();
		_run_testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_1Byte();
		_run_testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_1Byte();
		_run_testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_1Byte();
		_run_testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_80Bytes();
		// From here the names switch from a fixed to a random password and salt. They cover the
		// same four password lengths (1, 16, 32 and 64 bytes) and three IV sizes as the fixed
		// group, giving 4 × 3 = 12 calls.
		_run_testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_1Byte();
		_run_testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_1Byte();
		_run_testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_1Byte();
		_run_testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_80Bytes();
		_run_testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_1Byte();
		_run_testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_16Bytes();
		_run_testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_80Bytes();
		// The two parameter-handling tests run last, after all 27 password and IV combinations.
		_run_testPBES2_No_Params();
		_run_testPBES2_Wrong_Params();
	}

	/**
	 * Every runner in this class follows the pattern shown here: one test method guarded by
	 * testInitialize, its outcome sorted by exception type, and testFinalize in a finally block.
	 */
	private void _run_testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_1Byte() {
		try {
			// testInitialize gets the test's name and decides whether the method runs at all. When
			// it returns false the call is skipped, but the finally block still reaches
			// testFinalize. This string is the only place the name is given, so it must match the
			// method invoked below.
			if (testInitialize("testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test).testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			// An AssertionError, as thrown by a failed assertion, is reported as a failure rather
			// than an error.
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			// A violated assumption is reported as a skip. Only its message is passed on, and that
			// message is null if the exception was built without one.
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			// Runs after normal completion and after each catch's return. So every testInitialize
			// is paired with a testFinalize, whether the test passed, failed, was skipped, errored
			// or never ran.
			testFinalize();
		}
	}

	/**
	 * Same pattern as the first runner. Only the name string and the invoked method differ, and
	 * both must change together.
	 */
	private void _run_testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			// The return leaves the method at once, but testFinalize still runs first because it
			// sits in finally.
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Opens the fixed-password group with a 1-byte password by name. The IV size steps through 1,
	 * 16 and 80 bytes across this runner and the next two.
	 */
	private void _run_testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Middle step of the 1-byte password runners: the 16-byte IV case, between the 1-byte and
	 * 80-byte ones.
	 */
	private void _run_testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runners for the 16-byte fixed password. Their bodies match the first runner in shape.
	 */
	private void _run_testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runners for the 32-byte fixed password, again one per IV size.
	 */
	private void _run_testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runners for the 64-byte fixed password, the last of the fixed group.
	 */
	private void _run_testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Opens the random group. Whatever randomness the test uses happens inside PBES2CipherTest;
	 * this runner only reports the outcome.
	 */
	private void _run_testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runners for the 16-byte random password, one per IV size.
	 */
	private void _run_testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runners for the 32-byte random password, one per IV size.
	 */
	private void _run_testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runners for the 64-byte random password, which close the random group.
	 */
	private void _run_testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_1Byte() {
		try {
			if (testInitialize("testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_1Byte"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_1Byte();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_16Bytes() {
		try {
			if (testInitialize("testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_16Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_16Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	private void _run_testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_80Bytes() {
		try {
			if (testInitialize("testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_80Bytes"))
				((com.bravetor.crypto.test.PBES2CipherTest) test)
						.testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_80Bytes();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Runner for the no-parameters test. Any exception escaping the test method other than an
	 * AssertionError or assumption violation lands in the Throwable catch and is reported as an
	 * error.
	 */
	private void _run_testPBES2_No_Params() {
		try {
			if (testInitialize("testPBES2_No_Params"))
				((com.bravetor.crypto.test.PBES2CipherTest) test).testPBES2_No_Params();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * The last runner that runTestMethods calls. Its testFinalize ends the sequence begun there.
	 */
	private void _run_testPBES2_Wrong_Params() {
		try {
			if (testInitialize("testPBES2_Wrong_Params"))
				((com.bravetor.crypto.test.PBES2CipherTest) test).testPBES2_Wrong_Params();
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
			return;
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
			return;
		} catch (java.lang.Throwable t) {
			reportError(t);
			return;
		} finally {
			testFinalize();
		}
	}

	/**
	 * Entry point. It builds the wrapper and runs every test, with a CheckHelperTestListener
	 * receiving the reports.
	 */
	public static void main(String[] args) {
		new _AllTests_PBES2CipherTest().run(new ej.junit.CheckHelperTestListener());
		// The exit status is 0 whatever the test outcomes. This line is reached only if run
		// returns normally.
		System.exit(0);
	}

}
