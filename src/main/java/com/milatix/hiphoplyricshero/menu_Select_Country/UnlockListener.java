package com.milatix.hiphoplyricshero.menu_Select_Country;

/**
 * Called by Adapter_select_country when a row's unlock button is tapped.
 */
public interface UnlockListener {
    void onUnlockItemClick(int position);
}
