package com.milatix.chrono;

import android.os.SystemClock;

/**
 * Times a stretch on SystemClock.elapsedRealtime(), the clock that Handler delays run on.
 */
public class StopWatch {

	private long startTime = 0;
	private long stopTime = 0;
	private boolean started = false;
	private boolean running = false;

	/**
	 * Starts timing afresh.
	 */
	public void start() {
		startTime = SystemClock.elapsedRealtime();
		started = true;
		running = true;
	}

	/**
	 * Freezes the time measured so far.
	 */
	public void stop() {
		stopTime = SystemClock.elapsedRealtime();
		running = false;
	}

	/**
	 * The seconds timed, as decimal text that Double.valueOf reads; "0" before any start.
	 */
	public String getElapsedTimeSecs() {
		if (!started) {
			return "0";
		}
		long end = running ? SystemClock.elapsedRealtime() : stopTime;
		return String.valueOf((end - startTime) / 1000.0);
	}
}
