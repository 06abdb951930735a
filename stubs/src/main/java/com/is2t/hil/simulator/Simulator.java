/*
 * Stand-in for the embedded VM's simulator, which no registry serves: the application side of the link to
 * the HIL engine JVM (HilEngine). Native calls are serialised; arguments go over, array arguments come back
 * whole after the call, then the result or the exception. Close-on-GC registrations run the engine's close
 * function once their owner is collected.
 */
package com.is2t.hil.simulator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.Cleaner;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application side of the simulator.
 */
public class Simulator {

	/** The security properties of the HIL engine JVM (a resource of this jar). */
	private static final String ENGINE_SECURITY = "hil.java.security"; //$NON-NLS-1$

	private static final Cleaner CLEANER = Cleaner.create();
	private static final Map<Long, Runnable> CLOSE_ON_GC = new ConcurrentHashMap<>();

	private static String engineClassPath;
	private static ObjectOutputStream toEngine;
	private static ObjectInputStream fromEngine;

	private Simulator() {
	}

	static void setEngineClassPath(String classPath) {
		engineClassPath = classPath;
	}

	/**
	 * Runs a native method: the mock's public static method of the same class, name and parameter types, in
	 * the HIL engine JVM. The native's code calls this method (see SimulatorAgent).
	 *
	 * @param className
	 *            the native's class
	 * @param methodName
	 *            the native's name
	 * @param descriptor
	 *            the native's descriptor
	 * @param arguments
	 *            the arguments; arrays get the mock's content back
	 * @return the result, boxed
	 * @throws Throwable
	 *             what the mock threw
	 */
	public static Object invoke(String className, String methodName, String descriptor, Object[] arguments)
			throws Throwable {
		Object[] reply = exchange(new Object[] { className, methodName, descriptor, arguments });
		Object[] arrays = (Object[]) reply[1];
		for (int i = 0; i < arguments.length; i++) {
			if (arrays[i] != null) {
				System.arraycopy(arrays[i], 0, arguments[i], 0, java.lang.reflect.Array.getLength(arrays[i]));
			}
		}
		if (reply[2] != null) {
			throw readThrowable((byte[]) reply[2]);
		}
		return reply[0];
	}

	/**
	 * Runs the close function {@code closeFunctionId} on {@code resourceId} in the HIL engine once
	 * {@code owner} is unreachable.
	 *
	 * @param resourceId
	 *            the native resource id
	 * @param closeFunctionId
	 *            the close function id
	 * @param owner
	 *            the owner
	 */
	public static void closeOnGC(int resourceId, int closeFunctionId, Object owner) {
		Long key = key(resourceId, closeFunctionId);
		Runnable close = new Runnable() {
			@Override
			public void run() {
				if (CLOSE_ON_GC.remove(key, this)) {
					try {
						exchange(new Object[] { Integer.valueOf(closeFunctionId), Integer.valueOf(resourceId) });
					} catch (IOException e) {
						// The engine is gone: nothing is left to close.
					}
				}
			}
		};
		CLOSE_ON_GC.put(key, close);
		CLEANER.register(owner, close);
	}

	/**
	 * Cancels a {@link #closeOnGC(int, int, Object)} registration.
	 *
	 * @param resourceId
	 *            the native resource id
	 * @param closeFunctionId
	 *            the close function id
	 */
	public static void clearCloseOnGC(int resourceId, int closeFunctionId) {
		CLOSE_ON_GC.remove(key(resourceId, closeFunctionId));
	}

	private static Long key(int resourceId, int closeFunctionId) {
		return Long.valueOf(((long) resourceId << 32) | (closeFunctionId & 0xFFFFFFFFL));
	}

	private static synchronized Object[] exchange(Object[] request) throws IOException {
		if (toEngine == null) {
			startEngine();
		}
		toEngine.writeObject(request);
		toEngine.reset();
		toEngine.flush();
		try {
			return (Object[]) fromEngine.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	private static void startEngine() throws IOException {
		if (engineClassPath == null) {
			throw new IllegalStateException("The simulator agent is not running"); //$NON-NLS-1$
		}
		Path security = Files.createTempFile("hil", ".security"); //$NON-NLS-1$ //$NON-NLS-2$
		security.toFile().deleteOnExit();
		try (InputStream in = Simulator.class.getResourceAsStream('/' + ENGINE_SECURITY)) {
			Files.copy(in, security, StandardCopyOption.REPLACE_EXISTING);
		}
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		command.add("-Djava.security.properties=" + security); //$NON-NLS-1$
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("ej.")) { //$NON-NLS-1$
				command.add("-D" + name + '=' + System.getProperty(name)); //$NON-NLS-1$
			}
		}
		command.add("-cp"); //$NON-NLS-1$
		command.add(engineClassPath);
		command.add(HilEngine.class.getName());
		Process engine = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		toEngine = new ObjectOutputStream(new BufferedOutputStream(engine.getOutputStream()));
		toEngine.flush();
		fromEngine = new ObjectInputStream(new BufferedInputStream(engine.getInputStream()));
	}

	private static Throwable readThrowable(byte[] serialized) {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialized))) {
			return (Throwable) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return new RuntimeException("The native failed with an exception this JVM cannot read", e); //$NON-NLS-1$
		}
	}
}
