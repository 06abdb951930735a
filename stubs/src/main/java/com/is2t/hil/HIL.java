/*
 * Stand-in for the simulator's HIL engine (com.is2t.hil.HIL), which no registry serves: the resource table
 * of the HIL engine JVM. Arrays are exchanged whole by com.is2t.hil.simulator, so flush and refresh have
 * nothing to do, and the natives' other threads need no suspension.
 */
package com.is2t.hil;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HIL engine of this JVM.
 */
public class HIL implements NativeInterface {

	private static final HIL INSTANCE = new HIL();

	private static final int CLOSE_FUNCTION_ID = 1;

	private final Map<Integer, NativeResourceHandle> resources = new ConcurrentHashMap<>();
	private final AtomicInteger nextId = new AtomicInteger();

	private HIL() {
	}

	/**
	 * @return the engine
	 */
	public static HIL getInstance() {
		return INSTANCE;
	}

	@Override
	public NativeResourceHandle registerNativeResource(Closeable resource) {
		NativeResourceHandle handle = new NativeResourceHandle(this.nextId.getAndIncrement(), resource);
		this.resources.put(Integer.valueOf(handle.getResourceId()), handle);
		return handle;
	}

	@Override
	public NativeResourceHandle getNativeResource(int id) {
		NativeResourceHandle handle = this.resources.get(Integer.valueOf(id));
		if (handle == null) {
			throw new IllegalArgumentException("Unknown native resource " + id); //$NON-NLS-1$
		}
		return handle;
	}

	@Override
	public void unregisterNativeResource(int id) {
		this.resources.remove(Integer.valueOf(id));
	}

	@Override
	public int getNativeResourceCloseFunctionId() {
		return CLOSE_FUNCTION_ID;
	}

	/**
	 * Runs a close function on a resource: the close function closes and unregisters it. Unknown ids are
	 * ignored, as a resource may be closed explicitly before its owner is collected.
	 *
	 * @param closeFunctionId
	 *            the close function id
	 * @param id
	 *            the resource id
	 * @throws IOException
	 *             if closing fails
	 */
	public void runCloseFunction(int closeFunctionId, int id) throws IOException {
		if (closeFunctionId != CLOSE_FUNCTION_ID) {
			throw new IllegalArgumentException("Unknown close function " + closeFunctionId); //$NON-NLS-1$
		}
		NativeResourceHandle handle = this.resources.remove(Integer.valueOf(id));
		if (handle != null) {
			handle.getResource().close();
		}
	}

	@Override
	public void flushContent(Object array) {
		// Arrays go back whole after each call.
	}

	@Override
	public void flushContent(Object array, int offset, int length) {
		// Arrays go back whole after each call.
	}

	@Override
	public void refreshContent(Object array) {
		// Arrays come whole with each call.
	}

	@Override
	public void refreshContent(Object array, int offset, int length) {
		// Arrays come whole with each call.
	}

	@Override
	public void notifySuspendStart() {
		// The application's threads run in their own JVM.
	}

	@Override
	public void notifySuspendEnd() {
		// The application's threads run in their own JVM.
	}
}
