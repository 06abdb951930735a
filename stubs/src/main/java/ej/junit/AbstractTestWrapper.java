/*
 * Stand-in for the embedded VM's test harness API (ej.junit), which no registry serves: the base of the
 * generated _AllTests_ and _SingleTest_ wrappers. Each test gets a fresh instance of the test class.
 */
package ej.junit;

/**
 * Runs the tests of one test class and reports their outcomes to a listener.
 */
public abstract class AbstractTestWrapper {

	/** The instance of the test class that the current test runs on. */
	protected Object test;
	/** The test class name. */
	protected String testClassName;
	/** The listener, or null. */
	protected TestListener testListener;

	private final Class<?> testClass;
	private String testMethodName;
	private boolean reported;

	/**
	 * @param testClass
	 *            the test class
	 */
	protected AbstractTestWrapper(Class<?> testClass) {
		this.testClass = testClass;
		this.testClassName = testClass.getName();
	}

	/**
	 * Runs the static set-up, the tests in order, then the static tear-down. A set-up failure is reported as
	 * one error and no test runs.
	 *
	 * @param listener
	 *            the listener, or null
	 */
	public void run(TestListener listener) {
		this.testListener = listener;
		try {
			runBeforeClassMethods();
		} catch (Throwable t) {
			this.testMethodName = "runBeforeClassMethods"; //$NON-NLS-1$
			reportError(t);
			return;
		}
		runTestMethods();
		try {
			runAfterClassMethods();
		} catch (Throwable t) {
			this.testMethodName = "runAfterClassMethods"; //$NON-NLS-1$
			reportError(t);
		}
	}

	/**
	 * Starts a test: creates the instance of the test class and runs the methods before each test.
	 *
	 * @param testMethodName
	 *            the test
	 * @return true: the test runs
	 * @throws Exception
	 *             if the instance or the set-up fails
	 */
	protected boolean testInitialize(String testMethodName) throws Exception {
		this.testMethodName = testMethodName;
		this.reported = false;
		this.test = this.testClass.getDeclaredConstructor().newInstance();
		runBeforeMethods();
		return true;
	}

	/**
	 * Ends a test: runs the methods after each test and reports a pass when nothing else was reported.
	 */
	protected void testFinalize() {
		try {
			runAfterMethods();
		} catch (Throwable t) {
			if (!this.reported) {
				reportError(t);
			}
		}
		if (!this.reported && this.testListener != null) {
			this.testListener.testSuccess(this.testClassName, this.testMethodName);
		}
		this.test = null;
	}

	/**
	 * @param e
	 *            the failed assertion of the current test
	 */
	protected void reportFailure(AssertionError e) {
		this.reported = true;
		if (this.testListener != null) {
			this.testListener.testFailure(this.testClassName, this.testMethodName, e);
		}
	}

	/**
	 * @param message
	 *            why the current test is skipped, or null
	 */
	protected void reportSkip(String message) {
		this.reported = true;
		if (this.testListener != null) {
			this.testListener.testSkip(this.testClassName, this.testMethodName, message);
		}
	}

	/**
	 * @param t
	 *            the unexpected exception of the current test
	 */
	protected void reportError(Throwable t) {
		this.reported = true;
		if (this.testListener != null) {
			this.testListener.testError(this.testClassName, this.testMethodName, t);
		}
	}

	/**
	 * Runs the static set-up methods.
	 *
	 * @throws Exception
	 *             if one fails
	 */
	protected abstract void runBeforeClassMethods() throws Exception;

	/**
	 * Runs the static tear-down methods.
	 *
	 * @throws Exception
	 *             if one fails
	 */
	protected abstract void runAfterClassMethods() throws Exception;

	/**
	 * Runs the methods before each test.
	 *
	 * @throws Exception
	 *             if one fails
	 */
	protected abstract void runBeforeMethods() throws Exception;

	/**
	 * Runs the methods after each test.
	 *
	 * @throws Exception
	 *             if one fails
	 */
	protected abstract void runAfterMethods() throws Exception;

	/**
	 * Runs the tests in order.
	 */
	protected abstract void runTestMethods();
}
