/*
 * Stand-in for the embedded VM's ej.sni.NativeResource, which no registry serves: close-on-GC registration
 * of native resources, run by the simulator stand-in (com.is2t.hil.simulator).
 */
package ej.sni;

import com.is2t.hil.simulator.Simulator;

/**
 * Registers native resources to be closed once their owner is garbage collected.
 */
public class NativeResource {

	private NativeResource() {
	}

	/**
	 * Asks that the native close function {@code closeFunctionId} be run on {@code resourceId} once
	 * {@code owner} is unreachable.
	 *
	 * @param resourceId
	 *            the native resource id
	 * @param closeFunctionId
	 *            the native close function id
	 * @param owner
	 *            the object whose collection closes the resource
	 */
	public static void closeOnGC(int resourceId, int closeFunctionId, Object owner) {
		Simulator.closeOnGC(resourceId, closeFunctionId, owner);
	}

	/**
	 * Cancels a {@link #closeOnGC(int, int, Object)} registration.
	 *
	 * @param resourceId
	 *            the native resource id
	 * @param closeFunctionId
	 *            the native close function id
	 */
	public static void clearCloseOnGC(int resourceId, int closeFunctionId) {
		Simulator.clearCloseOnGC(resourceId, closeFunctionId);
	}
}
