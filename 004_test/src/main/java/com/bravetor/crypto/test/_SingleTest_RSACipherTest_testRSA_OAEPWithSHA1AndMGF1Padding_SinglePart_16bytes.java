/*
 * Runs RSACipherTest's testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes through
 * AbstractTestWrapper. The before-class hook notifies the listener, if one is present, and then
 * calls the static RSACipherTest.keyPairArrayGeneration; the other hooks do nothing. A private
 * runner invokes the test, reports an AssertionError as a failure, an assumption violation as a
 * skip and any other throwable as an error, then calls testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link RSACipherTest#testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes()}.
 * 
 */
public class _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes extends AbstractTestWrapper {
	public _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes() {
		// this.test is cast to RSACipherTest in the runner, so this argument and that cast have to
		// name the same class.
		super(RSACipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
		if (this.testListener!= null){
			this.testListener.testBeforeClassMethod(this.testClassName, "com.bravetor.crypto.test.RSACipherTest.keyPairArrayGeneration");
		}
		RSACipherTest.keyPairArrayGeneration();
	}
	/*
	 * Call after class methods directly.
	 */
	@Override protected void runAfterClassMethods() throws Exception {
	}

	/*
	 * Call before methods directly.
	 */
	@Override protected void runBeforeMethods() throws Exception {
	}
	/*
	 * Call after methods directly.
	 */
	@Override protected void runAfterMethods() throws Exception {
	}

	/*
	 * Run the test.
	 */
	@Override protected void runTestMethods() {
		_run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes();
	}
	/*
	 * testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes
	 */
	private void _run_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes() {
		try {
			// A false result skips the call, leaving only testFinalize to run.
			if (testInitialize("testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes")) {
				((RSACipherTest) this.test).testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes();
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

	public static void main(final String[] args) {
		new _SingleTest_RSACipherTest_testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes().run(new CheckHelperTestListener());
		
		// Exits with status 0, so the outcome is not carried by the exit code.
		System.exit(0);
	}
}
