/*
 * Runs the SecretFactoryTest method testEmptyPassword_PBKDF2WithHmacSHA256_generation alone
 * through the ej.junit wrapper. Every lifecycle hook is empty, so no setup is performed: the test
 * body runs as soon as testInitialize accepts its name. The result is then reported by exception
 * type and finalized.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecretFactoryTest_testEmptyPassword_PBKDF2WithHmacSHA256_generation
		extends AbstractTestWrapper {

	public _SingleTest_SecretFactoryTest_testEmptyPassword_PBKDF2WithHmacSHA256_generation() {
		super(SecretFactoryTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
		// nothing to run before class
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
		// nothing to run after class
	}

	@Override
	protected void runBeforeMethods() throws Exception {
		// nothing to run before methods
	}

	@Override
	protected void runAfterMethods() throws Exception {
		// nothing to run after methods
	}

	@Override
	protected void runTestMethods() {
		// 1 test method(s) to run
		_run_testEmptyPassword_PBKDF2WithHmacSHA256_generation();
	}

	private void _run_testEmptyPassword_PBKDF2WithHmacSHA256_generation() {
		try {
			// The cast to SecretFactoryTest matches the class passed to super. Changing one
			// without the other makes the cast throw, which the Throwable clause reports as an
			// error.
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

	/**
	 * Main method.
	 *
	 * @param args
	 *            not used.
	 */
	public static void main(String[] args) {
		new _SingleTest_SecretFactoryTest_testEmptyPassword_PBKDF2WithHmacSHA256_generation()
				.run(new CheckHelperTestListener());
		// The exit status is 0 whatever the outcome, so the status does not reflect the test
		// result.
		System.exit(0);
	}

}
