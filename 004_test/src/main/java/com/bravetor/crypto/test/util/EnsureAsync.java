package com.bravetor.crypto.test.util;

import java.util.concurrent.Callable;

import org.junit.Assert;

/**
 * Ensure that a method is asynchronous (ie does not block).
 *
 * <p>This is done by verifying that the execution time is shorter than a given threshold, or that a
 * lower-priority thread was able to run during the execution.
 *
 * <p>The threshold can be changed using the system property {@value #THRESHOLD_MS_PROPERTY}. A value
 * of {@code 0} disables the test.
 *
 * @param <T> return type of the callable
 */
public class EnsureAsync<T> implements Callable<T> {
	public static final String THRESHOLD_MS_PROPERTY = "com.bravetor.crypto.test.ensureasync.thresholdms";
	public static final long THRESHOLD_MS_DEFAULT = 30;
	private static final int NANO_TO_MS = 1000*1000;

	private static final long THRESHOLD_MS = Long.getLong(THRESHOLD_MS_PROPERTY, THRESHOLD_MS_DEFAULT);

	private class HeartBeat extends Thread {
		volatile boolean has_run = false;
		boolean exit = false;
		Object lock = new Object();

		HeartBeat() {
			final int caller_prio = Thread.currentThread().getPriority();
			Assert.assertTrue("the thread calling EnsureAsync must not have minimum priority", caller_prio > Thread.MIN_PRIORITY);
			// One step below the caller, the heartbeat only gets the CPU when the caller blocks or
			// yields, which is the sign of asynchrony.
			final int heartbeat_prio = caller_prio - 1;
			setPriority(heartbeat_prio);
		}
		private boolean isExitRequested() {
			synchronized(lock) {
				return exit;
			}
		}
		public void run() {
			// Once exit is requested, running no longer counts, so being scheduled during
			// endAndJoin does not mark the call as asynchronous.
			if(!isExitRequested()) {
				has_run = true;
			}
		}
		void endAndJoin() {
			synchronized (lock) {
				exit = true;
			}

			// Interrupts are retried, so the heartbeat has always ended before call returns.
			while(isAlive()) {
				try {
					join();
				} catch (InterruptedException e) {
					/* retry */
				}
			}
		}
	}

	private final Callable<T> decorated;
	public EnsureAsync(Callable<T> decorated) {
		this.decorated = decorated;
	}
	@Override
	public T call() throws Exception {
		HeartBeat hb = new HeartBeat();
		hb.start();

		T res;
		try {
			long start = System.nanoTime();
			res = decorated.call();
			long end = System.nanoTime();
			long total_time = (end-start) / NANO_TO_MS;

			if(THRESHOLD_MS > 0) {
				Assert.assertTrue("didn't run asynchronously"
					+": heartbeat="+hb.has_run
					+", total_time="+total_time+" ms"
					+", threshold="+THRESHOLD_MS+" ms",
					hb.has_run
					|| end-start < THRESHOLD_MS * NANO_TO_MS);
			}
		} finally {
			hb.endAndJoin();
		}
		return res;
	}
}
