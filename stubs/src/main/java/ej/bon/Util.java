/*
 * Stand-in for the embedded VM's ej.bon.Util, which no registry serves. The host clock cannot be set, so
 * setCurrentTimeMillis refuses.
 */
package ej.bon;

/**
 * Platform utilities.
 */
public class Util {

	private Util() {
	}

	/**
	 * Sets the platform clock; not possible on a host JVM.
	 *
	 * @param time
	 *            the time in milliseconds since the epoch
	 * @throws UnsupportedOperationException
	 *             always
	 */
	public static void setCurrentTimeMillis(long time) {
		throw new UnsupportedOperationException("The host clock cannot be set"); //$NON-NLS-1$
	}
}
