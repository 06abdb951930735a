package com.bravetor.crypto.internal;

/**
 * Error messages of the security library. The product keeps their texts out of the code, by number: a message
 * is its id and its arguments.
 */
public class SecurityErrorMessages {

	private SecurityErrorMessages() {
	}

	/**
	 * Returns the message of the given id.
	 *
	 * @param id
	 *            the message id
	 * @param args
	 *            the message arguments
	 * @return the message, for example {@code SECURITY-9: a, b}
	 */
	public static String messageAt(short id, Object... args) {
		StringBuilder message = new StringBuilder("SECURITY-").append(id); //$NON-NLS-1$
		for (int i = 0; i < args.length; i++) {
			message.append(i == 0 ? ": " : ", ").append(args[i]); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return message.toString();
	}
}
