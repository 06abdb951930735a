/*
 * Runs the testSubject and testIssuer methods of CertificateDataTest, in that order. Each test has
 * its own runner that calls testInitialize, invokes the test on this.test, reports an
 * AssertionError as a failure, an AssumptionViolatedException as a skip and any other Throwable as
 * an error, and always calls testFinalize. There are no class-level or per-test hooks.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Generated test wrapper.
 */
@SuppressWarnings("all")
public class _AllTests_CertificateDataTest extends AbstractTestWrapper {

	/**
	 * Constructor of _AllTests_CertificateDataTest.
	 */
	public _AllTests_CertificateDataTest () {
		super(CertificateDataTest.class);
	}
	
	protected void runBeforeClassMethods() throws Exception {
	}
	
	protected void runAfterClassMethods() throws Exception {
	}
	
	protected void runBeforeMethods() throws Exception {
	}
	
	protected void runAfterMethods() throws Exception {
	}
	
	/**
	 * Each runner catches everything its test throws, so a failure in testSubject still lets
	 * testIssuer run.
	 */
	protected void runTestMethods() {
		_run_testSubject();
		_run_testIssuer();
	}
	
	private void _run_testSubject() {
		try {
			// check test is valid
			if (!this.testInitialize("testSubject")){
				return;
			}
			
			((CertificateDataTest) this.test).testSubject();
			
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			this.testFinalize();
		}
	}
	
	private void _run_testIssuer() {
		try {
			// check test is valid
			if (!this.testInitialize("testIssuer")){
				return;
			}
			
			((CertificateDataTest) this.test).testIssuer();
			
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			this.testFinalize();
		}
	}
	
public static void main(String[] args) {
	new _AllTests_CertificateDataTest().run(new CheckHelperTestListener());
	// Exits with status 0 even when tests fail; results come only through the listener.
	System.exit(0);
	}
}
