/*
 * Runs each test method of ExternalKeyStoreTest on the device in a fixed sequence, with every
 * method named directly in the code. The constructor hands the test class to AbstractTestWrapper,
 * and runTestMethods calls one private _run_ wrapper per test. Each wrapper asks testInitialize
 * whether to run the named test, then invokes it on this.test. It sorts anything thrown into a
 * failure, a skip or an error, and always ends with testFinalize. The four setup and teardown
 * hooks are empty, and main drives the whole run with a CheckHelperTestListener before exiting the
 * VM.
 */
package com.bravetor.crypto.test;

import ej.junit.AbstractTestWrapper;
import ej.junit.CheckHelperTestListener;

import org.junit.AssumptionViolatedException;

/**
 * Special class required to execute tests on the device.
 */
@SuppressWarnings("all")
public class _AllTests_ExternalKeyStoreTest extends AbstractTestWrapper  {

	/**
	 * Constructs the test Wrapper.
	 */
	public _AllTests_ExternalKeyStoreTest() {
		// Every wrapper below casts this.test to ExternalKeyStoreTest; if it held any other type,
		// each cast would throw ClassCastException inside its try and be reported through
		// reportError.
		super(ExternalKeyStoreTest.class);
	}

	/**
	 * Empty, so no class-level setup is called from this wrapper before the first test.
	 */
	@Override
	protected void runBeforeClassMethods() throws Exception {
		// Nothing to do.
	}

	/**
	 * Empty, so nothing is called from here after the last test has finished.
	 */
	@Override
	protected void runAfterClassMethods() throws Exception {
		// Nothing to do.
	}

	/**
	 * Empty, so no per-method setup is called from here before each test.
	 */
	@Override
	protected void runBeforeMethods() throws Exception {
		// Nothing to do.
	}

	/**
	 * Empty, so no per-method cleanup is called from here after each test.
	 */
	@Override
	protected void runAfterMethods() throws Exception {
		// Nothing to do.
	}

	/**
	 * Calls the 26 wrappers one after another in exactly this order. Every wrapper catches
	 * Throwable, so a failing or erroring test does not stop the tests listed after it.
	 */
	@Override
	protected void runTestMethods() {
		// A test method has to appear in this list to run at all; adding one means writing a _run_
		// wrapper and adding a call here.
		_run_testListAliases();
		_run_testListAliasesDoesNotLeakStaleBytes();
		_run_testContainsAlias();
		_run_testGetKey();
		_run_testGetKeyForInvalidAliasReturnsNull();
		_run_testGetKeyForNonKeyAliasReturnsNull();
		_run_testGetCertificate();
		_run_testGetCertificateForInvalidAliasReturnsNull();
		_run_testGetCertificateForNonCertificateAliasReturnsNull();
		_run_testGetCertificateChain();
		_run_testGetCertificateChainForInvalidAliasReturnsNull();
		_run_testCheckEntryType();
		_run_testSetCertificateAndDeleteEntry();
		_run_testSetPrivateKeyProtectedAndDeleteEntry();
		_run_testSetSecretKeyAndDeleteEntry();
		_run_testDeleteEntryInvalidAlias();
		_run_testSetCertificateEntry();
		_run_testSetKeyEntryPrivateKeyAndCertificateChain();
		_run_testSetKeyEntryPrivateKeyProtected();
		_run_testSetKeyEntrySecretKey();
		_run_testGetCertificateChainForNonCertificateAliasReturnsNull();
		_run_testGetCertificateForCertificateChainAliasReturnsFirstCertificate();
		_run_testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificateWithPayload();
		_run_testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificate();
		_run_testCanUsePrivateKeyFromKeyStoreForKeyAgreement();
		_run_testGcConsistency();
	}

	/**
	 * All the wrappers below follow this one; only the name string and the invoked method change.
	 * The name goes to testInitialize, and its boolean result decides whether the test body runs
	 * at all. When it returns false, the body is skipped and only testFinalize follows.
	 */
	private void _run_testListAliases() {
		try {
			// Keep this string identical to the method called on the next line so the result is
			// reported under the right test name.
			if (testInitialize("testListAliases")) {
				((ExternalKeyStoreTest) this.test).testListAliases();
			}
		} catch (AssertionError e) {
			// A failed assertion inside the test arrives here and is reported as a failure, not as
			// an error.
			reportFailure(e);
		} catch (AssumptionViolatedException e) {
			// Reports the test as skipped with the assumption's message, which may be null. This
			// catch must come before the Throwable catch because Java rejects a subclass catch
			// placed after its superclass.
			reportSkip(e.getMessage());
		} catch (Throwable t) {
			// Any other exception or error is reported as an error, including one thrown by
			// testInitialize or by the cast.
			reportError(t);
		} finally {
			// Runs on every path, whether the test passed, failed, was skipped, errored or never
			// ran, so each testInitialize call is followed by one testFinalize.
			testFinalize();
		}
	}

	/**
	 * Runs second, right after testListAliases, in the order set by runTestMethods.
	 */
	private void _run_testListAliasesDoesNotLeakStaleBytes() {
		try {
			// The name string must match testListAliasesDoesNotLeakStaleBytes exactly.
			if (testInitialize("testListAliasesDoesNotLeakStaleBytes")) {
				((ExternalKeyStoreTest) this.test).testListAliasesDoesNotLeakStaleBytes();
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
	 * Same structure as the first wrapper, guarding testContainsAlias.
	 */
	private void _run_testContainsAlias() {
		try {
			if (testInitialize("testContainsAlias")) {
				((ExternalKeyStoreTest) this.test).testContainsAlias();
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
	 * Guards testGetKey; any exception it throws that is not an assertion or an assumption goes to
	 * reportError.
	 */
	private void _run_testGetKey() {
		try {
			if (testInitialize("testGetKey")) {
				((ExternalKeyStoreTest) this.test).testGetKey();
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
	 * Wraps testGetKeyForInvalidAliasReturnsNull with the same failure, skip and error split.
	 */
	private void _run_testGetKeyForInvalidAliasReturnsNull() {
		try {
			if (testInitialize("testGetKeyForInvalidAliasReturnsNull")) {
				((ExternalKeyStoreTest) this.test).testGetKeyForInvalidAliasReturnsNull();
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
	 * Wraps testGetKeyForNonKeyAliasReturnsNull; testFinalize still runs if the test throws.
	 */
	private void _run_testGetKeyForNonKeyAliasReturnsNull() {
		try {
			if (testInitialize("testGetKeyForNonKeyAliasReturnsNull")) {
				((ExternalKeyStoreTest) this.test).testGetKeyForNonKeyAliasReturnsNull();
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
	 * Wraps testGetCertificate; it runs only when testInitialize returns true.
	 */
	private void _run_testGetCertificate() {
		try {
			if (testInitialize("testGetCertificate")) {
				((ExternalKeyStoreTest) this.test).testGetCertificate();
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
	 * Same pattern for testGetCertificateForInvalidAliasReturnsNull.
	 */
	private void _run_testGetCertificateForInvalidAliasReturnsNull() {
		try {
			if (testInitialize("testGetCertificateForInvalidAliasReturnsNull")) {
				((ExternalKeyStoreTest) this.test).testGetCertificateForInvalidAliasReturnsNull();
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
	 * Same pattern for testGetCertificateForNonCertificateAliasReturnsNull.
	 */
	private void _run_testGetCertificateForNonCertificateAliasReturnsNull() {
		try {
			if (testInitialize("testGetCertificateForNonCertificateAliasReturnsNull")) {
				((ExternalKeyStoreTest) this.test).testGetCertificateForNonCertificateAliasReturnsNull();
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
	 * Same pattern for testGetCertificateChain.
	 */
	private void _run_testGetCertificateChain() {
		try {
			if (testInitialize("testGetCertificateChain")) {
				((ExternalKeyStoreTest) this.test).testGetCertificateChain();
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
	 * Same pattern for testGetCertificateChainForInvalidAliasReturnsNull.
	 */
	private void _run_testGetCertificateChainForInvalidAliasReturnsNull() {
		try {
			if (testInitialize("testGetCertificateChainForInvalidAliasReturnsNull")) {
				((ExternalKeyStoreTest) this.test).testGetCertificateChainForInvalidAliasReturnsNull();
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
	 * Same pattern for testCheckEntryType.
	 */
	private void _run_testCheckEntryType() {
		try {
			if (testInitialize("testCheckEntryType")) {
				((ExternalKeyStoreTest) this.test).testCheckEntryType();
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
	 * Same pattern for testSetCertificateAndDeleteEntry, the first of the set-and-delete group in
	 * the call order.
	 */
	private void _run_testSetCertificateAndDeleteEntry() {
		try {
			if (testInitialize("testSetCertificateAndDeleteEntry")) {
				((ExternalKeyStoreTest) this.test).testSetCertificateAndDeleteEntry();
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
	 * Same pattern for testSetPrivateKeyProtectedAndDeleteEntry.
	 */
	private void _run_testSetPrivateKeyProtectedAndDeleteEntry() {
		try {
			if (testInitialize("testSetPrivateKeyProtectedAndDeleteEntry")) {
				((ExternalKeyStoreTest) this.test).testSetPrivateKeyProtectedAndDeleteEntry();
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
	 * Same pattern for testSetSecretKeyAndDeleteEntry.
	 */
	private void _run_testSetSecretKeyAndDeleteEntry() {
		try {
			if (testInitialize("testSetSecretKeyAndDeleteEntry")) {
				((ExternalKeyStoreTest) this.test).testSetSecretKeyAndDeleteEntry();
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
	 * Same pattern for testDeleteEntryInvalidAlias.
	 */
	private void _run_testDeleteEntryInvalidAlias() {
		try {
			if (testInitialize("testDeleteEntryInvalidAlias")) {
				((ExternalKeyStoreTest) this.test).testDeleteEntryInvalidAlias();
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
	 * Same pattern for testSetCertificateEntry.
	 */
	private void _run_testSetCertificateEntry() {
		try {
			if (testInitialize("testSetCertificateEntry")) {
				((ExternalKeyStoreTest) this.test).testSetCertificateEntry();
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
	 * Same pattern for testSetKeyEntryPrivateKeyAndCertificateChain.
	 */
	private void _run_testSetKeyEntryPrivateKeyAndCertificateChain() {
		try {
			if (testInitialize("testSetKeyEntryPrivateKeyAndCertificateChain")) {
				((ExternalKeyStoreTest) this.test).testSetKeyEntryPrivateKeyAndCertificateChain();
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
	 * Same pattern for testSetKeyEntryPrivateKeyProtected.
	 */
	private void _run_testSetKeyEntryPrivateKeyProtected() {
		try {
			if (testInitialize("testSetKeyEntryPrivateKeyProtected")) {
				((ExternalKeyStoreTest) this.test).testSetKeyEntryPrivateKeyProtected();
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
	 * Same pattern for testSetKeyEntrySecretKey.
	 */
	private void _run_testSetKeyEntrySecretKey() {
		try {
			if (testInitialize("testSetKeyEntrySecretKey")) {
				((ExternalKeyStoreTest) this.test).testSetKeyEntrySecretKey();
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
	 * Same pattern for testGetCertificateChainForNonCertificateAliasReturnsNull, which runs after
	 * the set-entry tests rather than beside the other chain lookups.
	 */
	private void _run_testGetCertificateChainForNonCertificateAliasReturnsNull() {
		try {
			if (testInitialize("testGetCertificateChainForNonCertificateAliasReturnsNull")) {
				((ExternalKeyStoreTest) this.test).testGetCertificateChainForNonCertificateAliasReturnsNull();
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
	 * Same pattern for testGetCertificateForCertificateChainAliasReturnsFirstCertificate.
	 */
	private void _run_testGetCertificateForCertificateChainAliasReturnsFirstCertificate() {
		try {
			if (testInitialize("testGetCertificateForCertificateChainAliasReturnsFirstCertificate")) {
				((ExternalKeyStoreTest) this.test).testGetCertificateForCertificateChainAliasReturnsFirstCertificate();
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
	 * Same pattern for the signature test with a payload; it runs before the variant without one.
	 */
	private void _run_testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificateWithPayload() {
		try {
			if (testInitialize("testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificateWithPayload")) {
				((ExternalKeyStoreTest) this.test).testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificateWithPayload();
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
	 * Same pattern for testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificate.
	 */
	private void _run_testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificate() {
		try {
			if (testInitialize("testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificate")) {
				((ExternalKeyStoreTest) this.test).testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificate();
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
	 * Same pattern for testCanUsePrivateKeyFromKeyStoreForKeyAgreement.
	 */
	private void _run_testCanUsePrivateKeyFromKeyStoreForKeyAgreement() {
		try {
			if (testInitialize("testCanUsePrivateKeyFromKeyStoreForKeyAgreement")) {
				((ExternalKeyStoreTest) this.test).testCanUsePrivateKeyFromKeyStoreForKeyAgreement();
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
	 * Same pattern for testGcConsistency, the last test in the call order.
	 */
	private void _run_testGcConsistency() {
		try {
			if (testInitialize("testGcConsistency")) {
				((ExternalKeyStoreTest) this.test).testGcConsistency();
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
	 * Runs every registered test with a CheckHelperTestListener, then calls System.exit(0), so the
	 * exit status is 0 whatever the outcome. Results are visible only through what the listener
	 * reports.
	 */
	public static void main(String[] args) {
		new _AllTests_ExternalKeyStoreTest().run(new CheckHelperTestListener());
		System.exit(0);
	}
}
