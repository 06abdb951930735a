package com.bravetor.crypto.internal;

import ej.sni.NativeException;

import java.lang.reflect.InvocationTargetException;
import java.security.Provider;
import java.security.Security;

/**
 * Native support to initialize a security provider using a system property.
 * <p>
 * When the system property {@link #PROVIDER_CLASS_PROPERTY} matches a class which is a {@link Provider}, it gets
 * instantiated and added as a security provider.
 * </p>
 * 
 */
public class NativeSecurityProvider {
	/**
	 * Read once at class load; either property turns on the trace printed after a provider is
	 * added.
	 */
	private static final boolean DEBUG = Boolean.getBoolean("ej.crypto.mock.init.debug") //$NON-NLS-1$
			|| Boolean.getBoolean("ej.crypto.mock.debug"); //$NON-NLS-1$

	public static final String PROVIDER_CLASS_PROPERTY = "ej.crypto.mock.security.provider"; //$NON-NLS-1$

	private static final int RET_ERROR = -1;

	private NativeSecurityProvider() {

	}

	/**
	 * Adds a Security Provider from the system property {@link #PROVIDER_CLASS_PROPERTY}.
	 * <p>
	 * The class matching the system property is instantiated using its no-arguments constructor and added as JCA
	 * Security Provider via {@link Security#addProvider(Provider)}.
	 * 
	 * @throws NativeException
	 *             when the Provider instantiation failed.
	 */
	public static void initializeNative() throws NativeException {
		String providerClassName = System.getProperty(PROVIDER_CLASS_PROPERTY);

		// An unset or empty property adds no provider and is not an error.
		if (providerClassName != null && !providerClassName.isEmpty()) {
			try {
				Class<?> clazz = Class.forName(providerClassName);
				// The cast runs after construction, so a class that is not a Provider is still
				// instantiated before the ClassCastException branch rejects it.
				Provider provider = (Provider) clazz.getDeclaredConstructor().newInstance();
				// The provider is appended at the lowest preference; a provider whose name is
				// already installed is not added again.
				Security.addProvider(provider);
			} catch (ClassNotFoundException e) {
				throw new NativeException(RET_ERROR, "Security provider class not found: " + providerClassName, e); //$NON-NLS-1$
			} catch (ClassCastException e) {
				// The class does not extend java.security.Provider
				throw new NativeException(RET_ERROR,
						"Class does not extend java.security.Provider: " + providerClassName, e); //$NON-NLS-1$
			} catch (NoSuchMethodException e) {
				// No no-arguments constructor found
				throw new NativeException(RET_ERROR,
						"Security provider has no public no-argument constructor: " + providerClassName, e); //$NON-NLS-1$
			} catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
				throw new NativeException(RET_ERROR, "Failed to instantiate security provider: " + providerClassName, //$NON-NLS-1$
						e);
			}

			// Reached only when no exception was thrown above.
			if (DEBUG) {
				System.out.println("Security Provider added: " + providerClassName); //$NON-NLS-1$
			}
		}
	}

}
