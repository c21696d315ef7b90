/*
 * A store screen built on Menu_Select_Country that swaps in the store layout and wires a
 * rewarded-video panel and two purchase buttons to methods inherited from that class. Every action
 * first checks Utiles.isConnected. When the check fails, it shows the network dialog with its
 * cancel button hidden.
 */
package com.milatix.hiphoplyricshero;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;

public class Store extends Menu_Select_Country{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Calling setContentView after super.onCreate makes store the layout shown, so the three
		// ids below are looked up in it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);

		LinearLayout videoAdsBtn = findViewById(R.id.buttonvideo);
		Button button_x500 = findViewById(R.id.button_x500);
		Button button_illimited = findViewById(R.id.button_illimited);

		videoAdsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(Utiles.isConnected(Store.this)){
					// The listener is registered on the shared vunglePub each time, before the ad
					// load is requested.
					ParseApplication.vunglePub.setEventListeners(vungleListener);
					loadRewardedVideoAd();
				}
				else{
					// Both callbacks are empty, so OK only closes the dialog.
					Utiles.showDialog3(Store.this, getString(R.string.network), getString(R.string.networktitle), true, new Utiles.Click() {
						@Override
						public void Ok() {
							
						}
						@Override
						public void Cancel() {
	                
						}
					});
					
				}

			}
		});
		
		
		button_illimited.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When hasInfinite_Coup() returns true, a click does nothing and no dialog
				// appears.
				if(!hasInfinite_Coup()){
					if(Utiles.isConnected(Store.this)){
						buyIllimitedNoAds_Store();
					}
					else{
						Utiles.showDialog3(Store.this, getString(R.string.network), getString(R.string.networktitle), true, new Utiles.Click() {
							@Override
							public void Ok() {
								
							}
							@Override
							public void Cancel() {
		                
							}
						});
						
					}
				}

			}
		});
		
		button_x500.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(Utiles.isConnected(Store.this)){
					buyX500_Store();
				}
				else{
					Utiles.showDialog3(Store.this, getString(R.string.network), getString(R.string.networktitle), true, new Utiles.Click() {
						@Override
						public void Ok() {
							
						}
						@Override
						public void Cancel() {
	                
						}
					});
					
				}

			}
		});
	}
}
