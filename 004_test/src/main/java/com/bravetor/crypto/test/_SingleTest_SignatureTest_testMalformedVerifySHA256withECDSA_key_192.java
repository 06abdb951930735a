/*
 * Runs SignatureTest.testMalformedVerifySHA256withECDSA_key_192 alone through AbstractTestWrapper.
 * Only runAfterMethods has a body, announcing and invoking tearDown. The runner gates the test on
 * testInitialize, sorts its outcome into failure, skip or error, and finalizes in every case.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_192 extends AbstractTestWrapper {

	public _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_192() {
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

	/**
	 * Order matters here: the listener hears of tearDown before it runs, and tearDown itself is
	 * not wrapped, so its exceptions leave this method.
	 */
	@Override
	protected void runAfterMethods() throws Exception {
		if (testListener != null) {
			testListener.testAfterMethod(testClassName, "tearDown");
		}
		((SignatureTest) test).tearDown();
	}

	@Override
	protected void runTestMethods() {
		_run_testMalformedVerifySHA256withECDSA_key_192();
	}

	private void _run_testMalformedVerifySHA256withECDSA_key_192() {
		try {
			if (testInitialize("testMalformedVerifySHA256withECDSA_key_192")) {
				((SignatureTest) test).testMalformedVerifySHA256withECDSA_key_192();
			}
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Covers everything else the test throws, runtime exceptions and errors alike.
			reportError(t);
		} finally {
		testFinalize();
		}
	}

	public static void main(String[] args) {
		 new _SingleTest_SignatureTest_testMalformedVerifySHA256withECDSA_key_192().run(new CheckHelperTestListener());
		 System.exit(0);
	}
}
