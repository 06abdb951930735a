/*
 * Stand-in for the embedded VM's test harness API (ej.junit), which no registry serves: a listener that
 * prints each outcome on the standard output stream and counts them.
 */
package ej.junit;

/**
 * Prints the outcome of each test.
 */
public class CheckHelperTestListener implements TestListener {

	private int passed;
	private int failed;
	private int skipped;

	@Override
	public void testBeforeClassMethod(String testClassName, String methodName) {
		// Outcomes only.
	}

	@Override
	public void testAfterMethod(String testClassName, String methodName) {
		// Outcomes only.
	}

	@Override
	public void testSuccess(String testClassName, String methodName) {
		this.passed++;
		System.out.println("PASSED  " + testClassName + '.' + methodName); //$NON-NLS-1$
	}

	@Override
	public void testFailure(String testClassName, String methodName, AssertionError error) {
		this.failed++;
		System.out.println("FAILED  " + testClassName + '.' + methodName + ": " + error); //$NON-NLS-1$ //$NON-NLS-2$
		error.printStackTrace(System.out);
	}

	@Override
	public void testError(String testClassName, String methodName, Throwable error) {
		this.failed++;
		System.out.println("ERROR   " + testClassName + '.' + methodName + ": " + error); //$NON-NLS-1$ //$NON-NLS-2$
		error.printStackTrace(System.out);
	}

	@Override
	public void testSkip(String testClassName, String methodName, String message) {
		this.skipped++;
		System.out.println("SKIPPED " + testClassName + '.' + methodName + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the number of tests that failed or erred
	 */
	public int getFailed() {
		return this.failed;
	}

	/**
	 * @return the closing line: {@code N passed, N failed, N skipped}
	 */
	public String summary() {
		return this.passed + " passed, " + this.failed + " failed, " + this.skipped + " skipped"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
