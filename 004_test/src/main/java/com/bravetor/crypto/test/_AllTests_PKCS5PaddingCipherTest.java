/*
 * Runs the two tests of PKCS5PaddingCipherTest, the round trip one and then the invalid padding
 * one, through the AbstractTestWrapper hooks. None of the before or after hooks has work to do.
 * Each private runner passes the test name to testInitialize and calls the method on this.test
 * only if that returns true. It then reports an AssertionError as a failure, an
 * AssumptionViolatedException as a skip and any other Throwable as an error, with testFinalize
 * last.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

public class _AllTests_PKCS5PaddingCipherTest extends AbstractTestWrapper {

	public _AllTests_PKCS5PaddingCipherTest() {
		super(PKCS5PaddingCipherTest.class);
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
		// These run in this order. Each runner catches every exception its own test throws, so a
		// failed round trip does not keep the invalid padding test from running.
		_run_testRoundTripVariousLengths();
		_run_testInvalidPaddingIsRejected();
	}

	private void _run_testRoundTripVariousLengths() {
		try {
			if (testInitialize("testRoundTripVariousLengths")) {
				((PKCS5PaddingCipherTest) this.test).testRoundTripVariousLengths();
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

	private void _run_testInvalidPaddingIsRejected() {
		try {
			if (testInitialize("testInvalidPaddingIsRejected")) {
				((PKCS5PaddingCipherTest) this.test).testInvalidPaddingIsRejected();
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
		new _AllTests_PKCS5PaddingCipherTest().run(new CheckHelperTestListener());
		// The exit status is 0 whatever the tests reported, since nothing from run is checked
		// here.
		System.exit(0);
	}
}
