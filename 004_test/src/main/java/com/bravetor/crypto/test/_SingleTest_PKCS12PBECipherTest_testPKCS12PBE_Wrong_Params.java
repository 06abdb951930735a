/*
 * Runs the single test method testPKCS12PBE_Wrong_Params of PKCS12PBECipherTest through the
 * AbstractTestWrapper lifecycle, with empty class and method hooks. runTestMethods hands off to a
 * private runner, which invokes the method, sorts whatever it throws into a failure, skip or
 * error, and always ends with testFinalize.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * JUnit4 test class for test {@link PKCS12PBECipherTest#testPKCS12PBE_Wrong_Params()}.
 * 
 */
public class _SingleTest_PKCS12PBECipherTest_testPKCS12PBE_Wrong_Params extends AbstractTestWrapper {
	public _SingleTest_PKCS12PBECipherTest_testPKCS12PBE_Wrong_Params() {
		super(PKCS12PBECipherTest.class);
	}
	
	/*
	 * Call before class methods directly.
	 */
	@Override protected void runBeforeClassMethods() throws Exception {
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
		_run_testPKCS12PBE_Wrong_Params();
	}
	/*
	 * testPKCS12PBE_Wrong_Params
	 */
	private void _run_testPKCS12PBE_Wrong_Params() {
		try {
			// When testInitialize returns false the method is not called, but testFinalize still
			// runs.
			if (testInitialize("testPKCS12PBE_Wrong_Params")) {
				((PKCS12PBECipherTest) this.test).testPKCS12PBE_Wrong_Params();
			}
		} catch (AssertionError e) {
			// Caught ahead of Throwable, which would otherwise take it as an error.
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
		new _SingleTest_PKCS12PBECipherTest_testPKCS12PBE_Wrong_Params().run(new CheckHelperTestListener());
		
		// The exit status is 0 whatever the test outcome.
		System.exit(0);
	}
}
