/*
 * Base activity that keeps the game's persistent settings in SharedPreferences: the coup_restant
 * count, the infinite-coup flag, the France and US scene flags, the display mode and the mute
 * setting. Each of these lives in its own file under a key of the same name. Every getter and
 * setter for them reopens its file into the shared sharedPref field, so that field points at
 * whichever file was used last, and subclasses must read it right after the call that bound it.
 * isFirstTime seeds defaults once, and loadRewardedVideoAd plays the Vungle ad only when one is
 * ready.
 */
package com.milatix.hiphoplyricshero;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ParentGame extends Activity {

	/**
	 * Holds whichever file an accessor opened last, not one fixed file.
	 */
	public SharedPreferences sharedPref;

	// COUP RESTANT
	public int getCoup_restant() {

		sharedPref = getSharedPreferences("coup_restant", Context.MODE_PRIVATE);
		return sharedPref.getInt("coup_restant", 0);

	}

	public void setCoup_restant(int coupRestant) {

		sharedPref = getSharedPreferences("coup_restant", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("coup_restant", coupRestant);
		// commit stores the value synchronously, so a getCoup_restant call right afterwards sees
		// it.
		editor.commit();

	}

	/**
	 * Sums the six level records continent_id + 0 through continent_id + 5 in that continent's
	 * file. Missing levels count as 0, so france0=20 and france3=15 give 35.
	 */
	public int TotalUserScore(String continent_id) {
		SharedPreferences prefs = getSharedPreferences(continent_id, Context.MODE_PRIVATE);
		int Totalscore = 0;
		for (int i = 0; i <= 5; i++) {
			Totalscore += prefs.getInt(continent_id + i, 0);
		}

		return Totalscore;
	}

	// INFINITE COUP

	public void setInfinite_Coup() {

		sharedPref = getSharedPreferences("coup_infinite", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("coup_infinite", true);
		editor.commit();

	}

	public boolean hasInfinite_Coup() {

		sharedPref = getSharedPreferences("coup_infinite", Context.MODE_PRIVATE);
		return sharedPref.getBoolean("coup_infinite", false);

	}

	//UNLOCK SCENE
	
	public boolean hasUnlock_FranceScene(){
		sharedPref = getSharedPreferences("france_scene", Context.MODE_PRIVATE);
		return sharedPref.getBoolean("france_scene", false);
	}

	
	public void setUnlock_FranceScene() {

		sharedPref = getSharedPreferences("france_scene", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("france_scene", true);
		editor.commit();

	}

	public boolean hasUnlock_USScene(){
		sharedPref = getSharedPreferences("us_scene", Context.MODE_PRIVATE);
		return sharedPref.getBoolean("us_scene", false);
	}

	
	public void setUnlock_USScene() {

		sharedPref = getSharedPreferences("us_scene", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("us_scene", true);
		editor.commit();

	}

	public void isFirstTime() {

		SharedPreferences pref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

		// The flag defaults to true when absent, so the first call seeds 2 coups, day mode and
		// unmuted audio. It then stores false so later calls do nothing.
		boolean isFirstTime = pref.getBoolean("my_first_time", true);

		if (isFirstTime) {

			setCoup_restant(2);
			setMode("day");
			setMuteAudio("no");
			
			pref.edit().putBoolean("my_first_time", false).commit();

		}

	}

	public void loadRewardedVideoAd() {
		// When no ad is ready, nothing plays and no coups are granted here.
		if (ParseApplication.vunglePub.isAdPlayable()) {

			ParseApplication.vunglePub.playAd();
		}

	}

	public String getMode() {

		sharedPref = getSharedPreferences("mode", Context.MODE_PRIVATE);
		// Returns an empty string until setMode has been called.
		return sharedPref.getString("mode", "");

	}

	public void setMode(String mode) {

		sharedPref = getSharedPreferences("mode", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("mode", mode);
		editor.commit();

	}

	
	public String getMuteAudio() {

		sharedPref = getSharedPreferences("mute", Context.MODE_PRIVATE);
		// Returns an empty string until setMuteAudio has been called.
		return sharedPref.getString("mute", "");

	}

	public void setMuteAudio(String mute) {

		sharedPref = getSharedPreferences("mute", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("mute", mute);
		editor.commit();

	}
}
