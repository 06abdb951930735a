/*
 * Runs DESedeCipherTest.testParallelCipherEncryption alone. The wrapper defines no setup or
 * teardown work, so it calls that one case and reports its result. Any throwable that reaches this
 * call is classified rather than allowed to escape.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public  class _SingleTest_DESedeCipherTest_testParallelCipherEncryption extends AbstractTestWrapper {

	public _SingleTest_DESedeCipherTest_testParallelCipherEncryption() {
		super(DESedeCipherTest.class);
	}

	@Override
	protected void runBeforeClassMethods() throws Exception {
	}

	@Override
	protected void runAfterClassMethods() throws Exception {
	}

	@Override
	protected void runBeforeMethods() throws Exception {
	}

	@Override
	protected void runAfterMethods() throws Exception {
	}

	@Override
	protected void runTestMethods() {
		_run_testParallelCipherEncryption();
	}

	private void _run_testParallelCipherEncryption() {
		try {
			if (testInitialize("testParallelCipherEncryption")) {
				((DESedeCipherTest) this.test).testParallelCipherEncryption();
			}
		} catch (final AssertionError e) {
			reportFailure(e);
		} catch (final AssumptionViolatedException e) {
			// Violated assumptions become skips carrying the exception's message.
			reportSkip(e.getMessage());
		} catch (final Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	public static void main(String[] args) {
		new _SingleTest_DESedeCipherTest_testParallelCipherEncryption().run(new CheckHelperTestListener());
		// The process exits with status 0 once run returns, so results must be read from the
		// listener.
		System.exit(0);
	}
}
