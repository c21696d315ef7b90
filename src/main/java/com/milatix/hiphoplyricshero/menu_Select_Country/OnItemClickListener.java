package com.milatix.hiphoplyricshero.menu_Select_Country;

import com.milatix.hiphoplyricshero.menu_list_music_country.Adapter_listmusic_country;

/**
 * Same signature as the inherited method, so implementations of this interface also satisfy
 * Adapter_listmusic_country's listener.
 */
public interface OnItemClickListener extends Adapter_listmusic_country.OnItemClickListener {
    @Override
    void onItemClick(int position, String continent, String titre, String isClickable, String scoreToBeat);
}
