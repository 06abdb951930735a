/*
 * Runs only SignatureTest.testMalformedVerifySHA256withECDSA_key_256. The constructor binds
 * SignatureTest, and runTestMethods hands off to a private runner guarded by testInitialize and
 * closed by testFinalize. The after-method hook reports tearDown and then performs it on the same
 * test instance the runner uses.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_256 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_256() {
		super(SignatureTest.class);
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
		// tearDown runs even when no listener is set.
		if (testListener != null) {
			testListener.testAfterMethod(testClassName, "tearDown");
		}
		((SignatureTest) test).tearDown();
	}

	@Override
	protected void runTestMethods() {
		_run_testMalformedVerifySHA256withECDSA_key_256();
	}

	private void _run_testMalformedVerifySHA256withECDSA_key_256() {
		try {
			// A false result from testInitialize skips the call, and testFinalize still runs.
			if (testInitialize("testMalformedVerifySHA256withECDSA_key_256")) {
				((SignatureTest) test).testMalformedVerifySHA256withECDSA_key_256();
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
	 * Once run returns, main exits with status 0 whatever the result.
	 */
	public static void main(String[] args) {
		 new _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_256().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
