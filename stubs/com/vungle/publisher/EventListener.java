package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK's EventListener (no Vungle SDK is served here): the callbacks the
 * app's listeners override.
 */
public interface EventListener {

	void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdStart();

	void onAdUnavailable(String reason);

	void onAdPlayableChanged(boolean isAdPlayable);

	@Deprecated
	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
