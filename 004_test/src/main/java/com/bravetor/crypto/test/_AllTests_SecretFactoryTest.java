/*
 * Runs the two SecretFactoryTest tests through the AbstractTestWrapper hooks: secret generation
 * first, then generation from an empty password with PBKDF2WithHmacSHA256. None of the hooks has
 * setup or teardown work. Each runner passes the test name to testInitialize and calls the method
 * on this.test only if that returns true. It reports an AssertionError as a failure, an
 * AssumptionViolatedException as a skip and any other Throwable as an error, and calls
 * testFinalize from a finally block.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_SecretFactoryTest extends AbstractTestWrapper {

	public _AllTests_SecretFactoryTest() {
		super(SecretFactoryTest.class);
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
		_run_testGenerateSecret();
		// This runs after testGenerateSecret whatever that test's outcome, because the first
		// runner catches all of its test's exceptions.
		_run_testEmptyPassword_PBKDF2WithHmacSHA256_generation();
	}

	private void _run_testGenerateSecret() {
		try {
			if (testInitialize("testGenerateSecret")) {
				((SecretFactoryTest) this.test).testGenerateSecret();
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

	private void _run_testEmptyPassword_PBKDF2WithHmacSHA256_generation() {
		try {
			if (testInitialize("testEmptyPassword_PBKDF2WithHmacSHA256_generation")) {
				((SecretFactoryTest) this.test).testEmptyPassword_PBKDF2WithHmacSHA256_generation();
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

	public static void main(String[] args) {
		new _AllTests_SecretFactoryTest().run(new CheckHelperTestListener());
		// The exit status is 0 whatever the tests reported.
		System.exit(0);
	}
}
