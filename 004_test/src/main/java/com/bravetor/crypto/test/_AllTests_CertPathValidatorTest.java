/*
 * Runs each test method of CertPathValidatorTest inside the AbstractTestWrapper lifecycle and
 * reports one outcome per test through the wrapper's reportFailure, reportSkip and reportError
 * calls. The static setUpClass is the only class-level hook; the per-method hooks are empty.
 * runTestMethods calls thirteen _run_ methods in a fixed order, and each one calls testInitialize,
 * casts this.test to CertPathValidatorTest, invokes the matching test method and always calls
 * testFinalize. Six of these runners require the test to throw CertPathValidatorException, so a
 * test that returns normally counts as a failure. main runs the whole set standalone with a
 * CheckHelperTestListener.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Generated test wrapper.
 */
@SuppressWarnings("all")
public class _AllTests_CertPathValidatorTest extends AbstractTestWrapper {

	/**
	 * Constructor of _AllTests_CertPathValidatorTest.
	 */
	public _AllTests_CertPathValidatorTest () {
		// Every _run_ method casts this.test to CertPathValidatorTest, so the class passed here
		// must match that cast; otherwise the ClassCastException lands in the Throwable catch and
		// is reported as an error.
		super(CertPathValidatorTest.class);
	}
	
	protected void runBeforeClassMethods() throws Exception {
		// The listener is told about the class-level method before it runs, and only when one is
		// attached, because testListener may be null.
		if(this.testListener != null) this.testListener.testBeforeClassMethod(this.testClassName, "com.bravetor.crypto.test.CertPathValidatorTest.setUpClass");
			// Any exception from setUpClass leaves this method, as its throws Exception clause
			// allows, instead of being reported per test.
			CertPathValidatorTest.setUpClass();
	}
	
	/**
	 * No class-level teardown runs.
	 */
	protected void runAfterClassMethods() throws Exception {
	}
	
	/**
	 * Nothing runs before or after each test, so every test method must set up any per-test state
	 * itself.
	 */
	protected void runBeforeMethods() throws Exception {
	}
	
	protected void runAfterMethods() throws Exception {
	}
	
	/**
	 * Each runner catches all Throwables from its test body, so a failing test does not stop the
	 * ones after it; the order here is the order in which results are reported.
	 */
	protected void runTestMethods() {
		_run_testCertPathValidatorEmptyPathSingletonTrustStore();
		_run_testCertPathValidatorSingletonPathSameSingletonTrustStore();
		_run_testCertPathValidatorSingletonPathChildSingletonTrustStore();
		_run_testCertPathValidatorSingletonPathParentCASingletonTrustStore();
		_run_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore();
		_run_testCertPathValidatorInvalidChainPathUnrelatedCertificates();
		_run_testCertPathValidatorInvalidChainPathWithCATrusted();
		_run_testCertPathValidatorInvalidChainPathWrongOrder();
		_run_testCertPathValidatorInvalidChainPathWrongOrder2();
		_run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1();
		_run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2();
		_run_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore();
		_run_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore();
	}
	
	/**
	 * Runners with no expected exception map outcomes like this: AssertionError becomes a failure,
	 * AssumptionViolatedException a skip, and any other Throwable an error.
	 */
	private void _run_testCertPathValidatorEmptyPathSingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorEmptyPathSingletonTrustStore")){
				// Returning here skips the test call, but the finally block still calls
				// testFinalize, so every testInitialize is paired with a testFinalize.
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorEmptyPathSingletonTrustStore();
			
		} catch (AssertionError e) {
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// AssumptionViolatedException must be caught before Throwable; otherwise a violated
			// assumption would be reported as an error instead of a skip.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			// Runs on every path (early return, pass, failure, skip or error), so the next runner
			// starts after this test has been finalized.
			this.testFinalize();
		}
	}
	
	private void _run_testCertPathValidatorSingletonPathSameSingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorSingletonPathSameSingletonTrustStore")){
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorSingletonPathSameSingletonTrustStore();
			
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
	
	private void _run_testCertPathValidatorSingletonPathChildSingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorSingletonPathChildSingletonTrustStore")){
				return;
			}
			
			// This runner expects the test to throw CertPathValidatorException; catching it is the
			// passing outcome and reports nothing.
			try {
				((CertPathValidatorTest) this.test).testCertPathValidatorSingletonPathChildSingletonTrustStore();
				// This is reached only when the test returns normally. The AssertionError is
				// caught by the inner AssertionError clause just below and reported as a failure.
				throw new AssertionError("Expected exception: <CertPathValidatorException>");
			}
			catch(java.security.cert.CertPathValidatorException e) {
				/* Ok. */
			} catch(AssertionError e) {
				// Assertion failures from inside the test are reported here, so the outer
				// AssertionError catch does not see them a second time.
				reportFailure(e);
			} catch(AssumptionViolatedException e) {
				reportSkip(e.getMessage());
			} catch(Exception e) {
				// Any other Exception becomes an AssertionError thrown from this catch block. It
				// escapes the inner try and is reported as a failure by the outer catch. A
				// non-Exception Throwable such as an Error other than AssertionError skips these
				// clauses and is reported as an error.
				throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
			}
			
		} catch (AssertionError e) {
			// Only reached by AssertionErrors thrown from the inner catch blocks, for example the
			// wrong-exception message above.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			reportError(t);
		} finally {
			this.testFinalize();
		}
	}
	
	private void _run_testCertPathValidatorSingletonPathParentCASingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorSingletonPathParentCASingletonTrustStore")){
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorSingletonPathParentCASingletonTrustStore();
			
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
	
	private void _run_testCertPathValidatorSingletonPathParentNonCASingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorSingletonPathParentNonCASingletonTrustStore")){
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorSingletonPathParentNonCASingletonTrustStore();
			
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
	
	private void _run_testCertPathValidatorInvalidChainPathUnrelatedCertificates() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorInvalidChainPathUnrelatedCertificates")){
				return;
			}
			
			// Passes only when the test throws CertPathValidatorException, the same
			// expected-exception pattern as the runner above.
			try {
				((CertPathValidatorTest) this.test).testCertPathValidatorInvalidChainPathUnrelatedCertificates();
				throw new AssertionError("Expected exception: <CertPathValidatorException>");
			}
			catch(java.security.cert.CertPathValidatorException e) {
				/* Ok. */
			} catch(AssertionError e) {
				reportFailure(e);
			} catch(AssumptionViolatedException e) {
				reportSkip(e.getMessage());
			} catch(Exception e) {
				throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
			}
			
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
	
	private void _run_testCertPathValidatorInvalidChainPathWithCATrusted() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorInvalidChainPathWithCATrusted")){
				return;
			}
			
			// Expects CertPathValidatorException; a normal return or any other Exception is
			// reported as a failure.
			try {
				((CertPathValidatorTest) this.test).testCertPathValidatorInvalidChainPathWithCATrusted();
				throw new AssertionError("Expected exception: <CertPathValidatorException>");
			}
			catch(java.security.cert.CertPathValidatorException e) {
				/* Ok. */
			} catch(AssertionError e) {
				reportFailure(e);
			} catch(AssumptionViolatedException e) {
				reportSkip(e.getMessage());
			} catch(Exception e) {
				throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
			}
			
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
	
	private void _run_testCertPathValidatorInvalidChainPathWrongOrder() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorInvalidChainPathWrongOrder")){
				return;
			}
			
			// Expects CertPathValidatorException, with outcomes mapped the same way as the other
			// expected-exception runners.
			try {
				((CertPathValidatorTest) this.test).testCertPathValidatorInvalidChainPathWrongOrder();
				throw new AssertionError("Expected exception: <CertPathValidatorException>");
			}
			catch(java.security.cert.CertPathValidatorException e) {
				/* Ok. */
			} catch(AssertionError e) {
				reportFailure(e);
			} catch(AssumptionViolatedException e) {
				reportSkip(e.getMessage());
			} catch(Exception e) {
				throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
			}
			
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
	
	private void _run_testCertPathValidatorInvalidChainPathWrongOrder2() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorInvalidChainPathWrongOrder2")){
				return;
			}
			
			// Also expects CertPathValidatorException.
			try {
				((CertPathValidatorTest) this.test).testCertPathValidatorInvalidChainPathWrongOrder2();
				throw new AssertionError("Expected exception: <CertPathValidatorException>");
			}
			catch(java.security.cert.CertPathValidatorException e) {
				/* Ok. */
			} catch(AssertionError e) {
				reportFailure(e);
			} catch(AssumptionViolatedException e) {
				reportSkip(e.getMessage());
			} catch(Exception e) {
				throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
			}
			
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
	
	/**
	 * A plain runner: the test passes only by returning normally, and a CertPathValidatorException
	 * here is reported as an error.
	 */
	private void _run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1")){
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1();
			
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
	
	private void _run_testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2")){
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2();
			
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
	
	/**
	 * A plain runner, so this test must complete without any exception to pass.
	 */
	private void _run_testCertPathValidatorValidChainPathExcludingCASingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorValidChainPathExcludingCASingletonTrustStore")){
				return;
			}
			
			((CertPathValidatorTest) this.test).testCertPathValidatorValidChainPathExcludingCASingletonTrustStore();
			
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
	
	private void _run_testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore() {
		try {
			// check test is valid
			if (!this.testInitialize("testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore")){
				return;
			}
			
			// Unlike the three runners before it, this one expects CertPathValidatorException; a
			// normal return is a failure.
			try {
				((CertPathValidatorTest) this.test).testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore();
				throw new AssertionError("Expected exception: <CertPathValidatorException>");
			}
			catch(java.security.cert.CertPathValidatorException e) {
				/* Ok. */
			} catch(AssertionError e) {
				reportFailure(e);
			} catch(AssumptionViolatedException e) {
				reportSkip(e.getMessage());
			} catch(Exception e) {
				throw new AssertionError("Unexpected exception, expected <CertPathValidatorException> but was <"+e.getClass().getName()+">");
			}
			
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
	// The CheckHelperTestListener receives every report, including the class-level notification
	// from runBeforeClassMethods.
	new _AllTests_CertPathValidatorTest().run(new CheckHelperTestListener());
	// Exits with status 0 whatever the results, so outcomes can be read only from what the
	// listener reports.
	System.exit(0);
	}
}
