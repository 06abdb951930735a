/*
 * Stand-in for the embedded VM's ej.sni.NativeException, which no registry serves: the unchecked exception a
 * native throws, with its error code.
 */
package ej.sni;

/**
 * Exception thrown by a native method.
 */
public class NativeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	/**
	 * @param errorCode
	 *            the native error code
	 * @param message
	 *            the message
	 */
	public NativeException(int errorCode, String message) {
		this(errorCode, message, null);
	}

	/**
	 * @param errorCode
	 *            the native error code
	 * @param message
	 *            the message
	 * @param cause
	 *            the cause
	 */
	public NativeException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	/**
	 * @return the native error code
	 */
	public int getErrorCode() {
		return this.errorCode;
	}
}
