package com.milatix.hiphoplyricshero.menu_Select_Country;

/**
 * Told when a download has finished.
 */
public interface Notif {
    void IsDownloaded();
}
