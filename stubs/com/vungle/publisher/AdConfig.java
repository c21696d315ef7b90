package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK's AdConfig: holds the two flags the app sets.
 */
public class AdConfig {

	private boolean incentivized;
	private boolean soundEnabled;

	public void setIncentivized(boolean incentivized) {
		this.incentivized = incentivized;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}
}
