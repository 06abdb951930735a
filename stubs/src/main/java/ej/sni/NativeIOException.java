/*
 * Stand-in for the embedded VM's ej.sni.NativeIOException, which no registry serves: the I/O exception a
 * native throws, with its error code.
 */
package ej.sni;

import java.io.IOException;

/**
 * I/O exception thrown by a native method.
 */
public class NativeIOException extends IOException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	/**
	 * @param errorCode
	 *            the native error code
	 * @param message
	 *            the message
	 * @param cause
	 *            the cause
	 */
	public NativeIOException(int errorCode, String message, Throwable cause) {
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
