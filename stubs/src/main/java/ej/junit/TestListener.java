/*
 * Stand-in for the embedded VM's test harness API (ej.junit), which no registry serves: what a test wrapper
 * reports to.
 */
package ej.junit;

/**
 * Receives the steps and outcomes of the tests a wrapper runs.
 */
public interface TestListener {

	/**
	 * A static set-up method is about to run.
	 *
	 * @param testClassName
	 *            the test class
	 * @param methodName
	 *            the method
	 */
	void testBeforeClassMethod(String testClassName, String methodName);

	/**
	 * A method that runs after each test is about to run.
	 *
	 * @param testClassName
	 *            the test class
	 * @param methodName
	 *            the method
	 */
	void testAfterMethod(String testClassName, String methodName);

	/**
	 * A test passed.
	 *
	 * @param testClassName
	 *            the test class
	 * @param methodName
	 *            the test
	 */
	void testSuccess(String testClassName, String methodName);

	/**
	 * A test failed an assertion.
	 *
	 * @param testClassName
	 *            the test class
	 * @param methodName
	 *            the test
	 * @param error
	 *            the failed assertion
	 */
	void testFailure(String testClassName, String methodName, AssertionError error);

	/**
	 * A test, or the set-up of its class, ended with an unexpected exception.
	 *
	 * @param testClassName
	 *            the test class
	 * @param methodName
	 *            the test or set-up method
	 * @param error
	 *            the exception
	 */
	void testError(String testClassName, String methodName, Throwable error);

	/**
	 * A test was skipped.
	 *
	 * @param testClassName
	 *            the test class
	 * @param methodName
	 *            the test
	 * @param message
	 *            the reason, or null
	 */
	void testSkip(String testClassName, String methodName, String message);
}
