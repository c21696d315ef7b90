/*
 * Application class that installs MultiDex before anything else runs, then starts the Vungle SDK
 * and the Mobile Ads SDK once at startup. The static vunglePub instance is shared with the
 * activities, which register their own event listeners on it before playing an ad.
 */
package com.milatix.hiphoplyricshero;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

public class ParseApplication extends Application {

	public static VunglePub vunglePub = VunglePub.getInstance();
	public static boolean isAdministrator = false;
	public static MediaPlayer introPlayer = null;

	 @Override
	 protected void attachBaseContext(Context base) {
	      super.attachBaseContext(base);
	      MultiDex.install(this);
	 }  

	@Override
	public void onCreate() {
		super.onCreate();

		final String appId = "YOUR_VUNGLE_APP_ID";

		vunglePub.init(this, appId);

		AdConfig globalAdConfig = vunglePub.getGlobalAdConfig();

		// These global settings make every Vungle ad non-incentivized and start it muted.
		globalAdConfig.setIncentivized(false);
		globalAdConfig.setSoundEnabled(false);
		
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		

	}

}
