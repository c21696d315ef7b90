package com.vungle.publisher;

import android.content.Context;

/**
 * Stand-in for the Vungle SDK's VunglePub: one instance; once init was called an ad is playable,
 * and playAd reports onAdStart then a successful onAdEnd to the listeners last set.
 */
public class VunglePub {

	private static final VunglePub instance = new VunglePub();
	private final AdConfig globalAdConfig = new AdConfig();
	private EventListener[] eventListeners = new EventListener[0];
	private boolean initialized;

	public static VunglePub getInstance() {
		return instance;
	}

	public boolean init(Context context, String appId) {
		initialized = true;
		return true;
	}

	public AdConfig getGlobalAdConfig() {
		return globalAdConfig;
	}

	public void setEventListeners(EventListener... eventListeners) {
		this.eventListeners = eventListeners;
	}

	public boolean isAdPlayable() {
		return initialized;
	}

	public void playAd() {
		for (EventListener eventListener : eventListeners) {
			eventListener.onAdStart();
		}
		for (EventListener eventListener : eventListeners) {
			eventListener.onAdEnd(true, false);
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
