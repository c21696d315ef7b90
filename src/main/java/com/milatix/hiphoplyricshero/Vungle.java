package com.milatix.hiphoplyricshero;

import com.vungle.publisher.EventListener;

/**
 * Every callback is empty, so the app reacts to no ad events while this listener is registered.
 */
public class Vungle implements EventListener {


    public Vungle(){
    }
    /**
     * Not implemented.
     */
    public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
    }


    /**
     * Not implemented.
     */
    public void onAdUnavailable(String reason) {
    }

    /**
     * Not implemented.
     */
    public void onAdPlayableChanged(boolean isAdPlayable) {

    }

    /**
     * Callback called when an ad closes.
     */
    @Override
    public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
    }

    /**
     * Callback called right after showing an ad
     */
    @Override
    public void onAdStart() {
    }
}
