/*
 * Redeclares the select-country adapter's row callback in this package, with the same five
 * arguments.
 */
package com.milatix.hiphoplyricshero.menu_list_music_country;

import com.milatix.hiphoplyricshero.menu_Select_Country.Adapter_select_country;

public interface OnItemClickListener extends Adapter_select_country.OnItemClickListener {
    @Override
    void onItemClick(int position, String continent, String titre, String isClickable, String scoreToBeat);
}
