/*
 * Runs each AlgorithmResolutionTest method in a fixed order and reports every result to a
 * listener. runTestMethods calls one private runner per test. A runner calls the test only if
 * testInitialize agrees, casts the shared this.test field to AlgorithmResolutionTest, and
 * classifies any thrown value as a failure, a skip or an error. It then calls testFinalize in a
 * finally block. Since each runner catches Throwable, a test that throws does not stop the tests
 * after it.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

public class _AllTests_AlgorithmResolutionTest extends AbstractTestWrapper {

	/**
	 * AlgorithmResolutionTest.class is passed to the base wrapper, and the runners' casts of
	 * this.test depend on it.
	 */
	public _AllTests_AlgorithmResolutionTest() {
		super(AlgorithmResolutionTest.class);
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

	/**
	 * The tests run in this order. The digest, MAC and cipher cases come first, and the key,
	 * signature and key-pair cases follow.
	 */
	@Override
	protected void runTestMethods() {
		_run_testMessageDigestResolution();
		_run_testMacResolution();
		_run_testCipherResolution();
		_run_testSecretKeyFactoryResolution();
		_run_testKeyFactoryResolution();
		_run_testKeyGeneratorResolution();
		_run_testSignatureResolution();
		_run_testKeyPairGeneratorResolution();
	}

	/**
	 * Each runner in this class has the same shape, so a change to how outcomes are reported has
	 * to be made in every one of them.
	 */
	private void _run_testMessageDigestResolution() {
		try {
			// When testInitialize answers false, the test method is not called, but the finally
			// block still runs.
			if (testInitialize("testMessageDigestResolution")) {
				((AlgorithmResolutionTest) this.test).testMessageDigestResolution();
			}
		} catch (java.lang.AssertionError e) {
			// Failed assertions are reported as failures. This branch sits before the Throwable
			// branch so that they are not reported as errors.
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			// A violated assumption is reported as a skip, and only its message is passed along.
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			// Any other Throwable, such as an exception thrown while an algorithm name is being
			// looked up, is reported as an error and is not rethrown.
			reportError(t);
		} finally {
			// Finalizes the current test whatever happened above, including when the test was
			// never called.
			testFinalize();
		}
	}

	private void _run_testMacResolution() {
		try {
			if (testInitialize("testMacResolution")) {
				((AlgorithmResolutionTest) this.test).testMacResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testCipherResolution() {
		try {
			if (testInitialize("testCipherResolution")) {
				((AlgorithmResolutionTest) this.test).testCipherResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testSecretKeyFactoryResolution() {
		try {
			if (testInitialize("testSecretKeyFactoryResolution")) {
				((AlgorithmResolutionTest) this.test).testSecretKeyFactoryResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testKeyFactoryResolution() {
		try {
			if (testInitialize("testKeyFactoryResolution")) {
				((AlgorithmResolutionTest) this.test).testKeyFactoryResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testKeyGeneratorResolution() {
		try {
			if (testInitialize("testKeyGeneratorResolution")) {
				((AlgorithmResolutionTest) this.test).testKeyGeneratorResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testSignatureResolution() {
		try {
			if (testInitialize("testSignatureResolution")) {
				((AlgorithmResolutionTest) this.test).testSignatureResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	private void _run_testKeyPairGeneratorResolution() {
		try {
			if (testInitialize("testKeyPairGeneratorResolution")) {
				((AlgorithmResolutionTest) this.test).testKeyPairGeneratorResolution();
			}
		} catch (java.lang.AssertionError e) {
			reportFailure(e);
		} catch (org.junit.AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (java.lang.Throwable t) {
			reportError(t);
		} finally {
			testFinalize();
		}
	}

	/**
	 * Run test class.
	 */
	public static void main(String[] args) {
		// The CheckHelperTestListener given here is the only receiver of the runners' reports.
		new _AllTests_AlgorithmResolutionTest().run(new CheckHelperTestListener());
		// The exit status stays 0 whatever the results, so the listener's reports are the only
		// record of failures.
		System.exit(0);
	}
}
