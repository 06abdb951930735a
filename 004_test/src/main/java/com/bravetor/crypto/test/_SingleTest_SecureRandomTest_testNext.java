/*
 * Runs the single SecureRandomTest method testNext through the AbstractTestWrapper lifecycle, with
 * no class-level or per-method setup and teardown hooks. The runner maps each kind of throwable to
 * a failure, a skip or an error, and finalizes in every case.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SecureRandomTest_testNext extends AbstractTestWrapper {

	public _SingleTest_SecureRandomTest_testNext() {
		super(SecureRandomTest.class);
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
		_run_testNext();
	}

	private void _run_testNext() {
		try {
			// The test method is invoked only when testInitialize returns true for this name.
			if (testInitialize("testNext")) {
				((SecureRandomTest) test).testNext();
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
		 new _SingleTest_SecureRandomTest_testNext().run(new CheckHelperTestListener());
		 // Once run returns, the process exits with status 0 regardless of the reported outcome.
		 System.exit(0);
	}
}
