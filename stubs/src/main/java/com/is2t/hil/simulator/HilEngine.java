/*
 * Stand-in for the embedded VM's simulator, which no registry serves: the HIL engine JVM. It runs each native
 * call that the application JVM sends (see Simulator) on the mock's public static method of the same class,
 * name and parameter types, and the close functions of collected owners. The mock's output goes to the
 * standard error stream, so that it cannot corrupt the channel on the standard output stream.
 */
package com.is2t.hil.simulator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import com.is2t.hil.HIL;

/**
 * The HIL engine's main loop.
 */
public class HilEngine {

	private static final Map<String, Method> METHODS = new HashMap<>();

	private HilEngine() {
	}

	/**
	 * Serves the application JVM until it closes the channel.
	 *
	 * @param args
	 *            unused
	 * @throws IOException
	 *             if the channel fails
	 * @throws ClassNotFoundException
	 *             if a request cannot be read
	 */
	public static void main(String[] args) throws IOException, ClassNotFoundException {
		ObjectOutputStream out = new ObjectOutputStream(
				new BufferedOutputStream(new FileOutputStream(FileDescriptor.out)));
		System.setOut(System.err);
		out.flush();
		ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(System.in));
		while (true) {
			Object[] request;
			try {
				request = (Object[]) in.readObject();
			} catch (EOFException e) {
				return;
			}
			out.writeObject(request.length == 2 ? close(request) : call(request));
			out.reset();
			out.flush();
		}
	}

	private static Object[] close(Object[] request) {
		try {
			HIL.getInstance().runCloseFunction(((Integer) request[0]).intValue(), ((Integer) request[1]).intValue());
			return new Object[3];
		} catch (Throwable t) {
			return new Object[] { null, null, serialize(t) };
		}
	}

	private static Object[] call(Object[] request) {
		Object[] arguments = (Object[]) request[3];
		Object[] arrays = new Object[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			if (arguments[i] != null && arguments[i].getClass().isArray()) {
				arrays[i] = arguments[i];
			}
		}
		try {
			Object result = method((String) request[0], (String) request[1], (String) request[2]).invoke(null,
					arguments);
			return new Object[] { result, arrays, null };
		} catch (InvocationTargetException e) {
			return new Object[] { null, arrays, serialize(e.getCause()) };
		} catch (Throwable t) {
			return new Object[] { null, arrays, serialize(t) };
		}
	}

	private static Method method(String className, String name, String descriptor)
			throws ReflectiveOperationException {
		String key = className + '.' + name + descriptor;
		Method method = METHODS.get(key);
		if (method == null) {
			Class<?> mock = Class.forName(className);
			Class<?>[] parameters = MethodType.fromMethodDescriptorString(descriptor, mock.getClassLoader())
					.parameterArray();
			method = mock.getDeclaredMethod(name, parameters);
			method.setAccessible(true);
			METHODS.put(key, method);
		}
		return method;
	}

	private static byte[] serialize(Throwable t) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(t);
		} catch (IOException e) {
			return serialize(new RuntimeException(t.toString()));
		}
		return bytes.toByteArray();
	}
}
