/*
 * Shows the end-of-round screen. It reads the level, continent, country and scores from the
 * launching Intent, saves a new per-level record, and compares the player's score with scoretobeat
 * to choose the winning or losing look. On a win, SuccessLevel checks per-country thresholds,
 * plays the success sound and may unlock a scene. The coup_restant count, which ParentGame keeps
 * in SharedPreferences, decides whether the retry button or the two ad buttons that grant coups
 * are shown; each grant path then calls DisplayLaunchButton. The retry and quit buttons finish
 * MainActivity.Mainactivity if it is set, start the next screen and finish this one.
 */
package com.milatix.hiphoplyricshero;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;
import com.milatix.hiphoplyricshero.menu_list_music_country.Menu_List_Country;
import com.vungle.publisher.EventListener;

import java.util.Map;

public class Activity_Popup_Final extends ParentGame {

	private TextView title, couprestant, bestScore, score, bravo;
	private LinearLayout reessayer;
	private LinearLayout getcoupvideo, getCoup_button;
	/**
	 * Set only by SuccessLevel when the last level of country 0 or 1 is beaten; the quit button
	 * then opens Menu_Select_Country instead of Menu_List_Country.
	 */
	private boolean successCountry = false;
	private ImageView quitter;
	int id;
	private Typeface thin;
	int country_item;
	int score_joueur;
	String scoretobeat, continent_id;
	/**
	 * The only continent ids setBestScore accepts; any other continent_id stores no record.
	 */
	String[] continent_all = { "france", "southamerica", "UK", "asia" };
	/**
	 * Set the first time the rewarded video reports itself playable; it only controls a log line.
	 */
	private boolean adsshown = false;
	private SoundPool soundPool;
	int soundID;
	float actVolume, maxVolume, volume;
	AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endofgame);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The music stream's current level as a fraction of its maximum, e.g. 6 of 15 gives 0.4,
		// used as both left and right volume in every soundPool.play call.
		volume = actVolume / maxVolume;

		// Load the sounds for success
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// One stream is enough because only the success sound is loaded. load runs in the
		// background, so a play call made before loading finishes may be silent.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundID = soundPool.load(this, R.raw.success, 1);

		getcoupvideo = findViewById(R.id.getcoupvideo);
		thin = Typeface.createFromAsset(getAssets(), "fonts/sukhumvitsemi.otf");
		title = findViewById(R.id.title);
		title.setTypeface(thin);
		quitter = findViewById(R.id.quitter);
		reessayer = findViewById(R.id.reessayer);
		getCoup_button = findViewById(R.id.getcoup);
		score = findViewById(R.id.textView1);
		bestScore = findViewById(R.id.textView2);
		couprestant = findViewById(R.id.couprestant);

		Intent i = getIntent();
		// Missing int extras default to 0, while continent and scoretobeat are Strings and stay
		// null when absent.
		id = i.getIntExtra("id", 0);
		continent_id = i.getStringExtra("continent");
		country_item = i.getIntExtra("country_item", 0);
		scoretobeat = i.getStringExtra("scoretobeat");
		score_joueur = i.getIntExtra("score_joueur", 0);

		// init intersetial ads for Admob
		if (getCoup_restant() <= 0)
			MainActivity.mInterstitialAd.setAdListener(ad);

		// With infinite coups the label shows the infinity string instead of a number.
		if (hasInfinite_Coup())
			couprestant.setText(getString(R.string.couprestant) + ": " + getString(R.string.infinity));
		else
			couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));

		// setBestScore must run first because it rebinds sharedPref to the continent's file, and
		// the RECORD label reads from that field on the next line.
		try {
			setBestScore();
			bestScore.setText("RECORD " + String.valueOf(sharedPref.getInt(continent_id + id, 0)));
			if (hasInfinite_Coup()) {
				DisplayLaunchButton();
			} else {
				// With no coups left, the retry button is hidden and disabled and both ad buttons
				// are shown and enabled; otherwise the reverse.
				if (getCoup_restant() <= 0) {
					getCoup_button.setVisibility(View.VISIBLE);
					reessayer.setVisibility(View.INVISIBLE);
					getcoupvideo.setVisibility(View.VISIBLE);
					getcoupvideo.setClickable(true);
					getCoup_button.setClickable(true);
					reessayer.setClickable(false);
				} else {
					getCoup_button.setVisibility(View.INVISIBLE);
					reessayer.setVisibility(View.VISIBLE);
					getcoupvideo.setVisibility(View.INVISIBLE);
					getcoupvideo.setClickable(false);
					getCoup_button.setClickable(false);
					reessayer.setClickable(true);
				}
			}

		} catch (NullPointerException e) {
		}

		// Only a score strictly above the target counts as a win. With scoretobeat "30", a score
		// of 31 takes this branch and a score of 30 takes the next one. The two conditions never
		// both hold.
		if (score_joueur > Integer.valueOf(scoretobeat)) {
			quitter.setBackgroundResource(R.drawable.ic_menu_button_levelup);
			quitter.setAlpha(1.0f);
			score.setTextColor(Color.parseColor("#45df86"));
			score.setText(Integer.toString(score_joueur) + "/" + scoretobeat);
			SuccessLevel();
		}
		if (score_joueur <= Integer.valueOf(scoretobeat)) {
			quitter.setBackgroundResource(R.drawable.ic_menu_button);
			score.setTextColor(Color.parseColor("#ed6348"));
			score.setText(Integer.toString(score_joueur) + " / " + scoretobeat);
		}

		// click to get coups by watching a video
		getcoupvideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// When online, coups come only from the rewarded video's listener callbacks;
				// offline, 5 coups are granted at once without an ad.
				if (Utiles.isConnected(Activity_Popup_Final.this)) {

					// The listener is registered before playback so its callbacks reach this
					// activity; onDestroy replaces it again.
					ParseApplication.vunglePub.setEventListeners(vungleListener);

					loadRewardedVideoAd();
				} else {
					setCoup_restant(getCoup_restant() + 5);
					Log.d("vungle", String.valueOf(getCoup_restant()));
					DisplayLaunchButton();
					if (couprestant != null) {
						couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
					}
				}

			}
		});

		// ADMOB AD POP

		getCoup_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Utiles.isConnected(Activity_Popup_Final.this)) {

					// If no interstitial is loaded, or there is no connection, 3 coups are granted
					// directly. When one is shown, the coups come from the ad listener's
					// onAdOpened instead.
					if (MainActivity.mInterstitialAd.isLoaded()) {
						MainActivity.mInterstitialAd.show();
					} else {
						setCoup_restant(getCoup_restant() + 3);
						DisplayLaunchButton();
						couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
					}
				} else {
					setCoup_restant(getCoup_restant() + 3);
					Log.d("admob", String.valueOf(getCoup_restant()));
					DisplayLaunchButton();
					if (couprestant != null) {
						couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
					}
				}

			}
		});

		reessayer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The previous game activity is finished first so it is not left beneath the new
				// one.
				if (MainActivity.Mainactivity != null) {
					MainActivity.Mainactivity.finish();
				}
				// scoretobeat is passed back unchanged, so the restarted round uses the same
				// target.
				Intent i = new Intent(Activity_Popup_Final.this, MainActivity.class);
				i.putExtra("id", id);
				i.putExtra("continent", continent_id);
				i.putExtra("country_item", country_item);
				i.putExtra("scoretobeat", scoretobeat);
				i.putExtra("entryscreen", false);
				startActivity(i);

				finish();
			}
		});

		quitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (MainActivity.Mainactivity != null) {
					MainActivity.Mainactivity.finish();
				}

				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the
				// target menu instead of stacking a new copy.
				if (successCountry) {
					Intent i = new Intent(Activity_Popup_Final.this, Menu_Select_Country.class);
					i.putExtra("country_item", country_item);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivity(i);

					finish();
				} else {
					Intent i = new Intent(Activity_Popup_Final.this, Menu_List_Country.class);
					i.putExtra("country_item", country_item);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

					finish();
				}

			}
		});
	}

	// BEST SCORE

	public void setBestScore() {
		// Records live in a preference file named after the continent, under the key continent_id
		// + id, e.g. "france2" for level 2 of france.
		sharedPref = getSharedPreferences("" + continent_id, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		// Nothing changes unless the continent is in continent_all and the level id is 0 to 5. The
		// stored value is replaced only by a strictly higher score.
		for (String m : continent_all) {

			if (continent_id.equals(m)) {
				for (int i = 0; i < 6; i++) {

					if (id == i) {

						if (score_joueur > sharedPref.getInt(continent_id + id, 0)) {

							// commit writes synchronously, so the RECORD label read right after
							// setBestScore returns already sees the new value.
							editor.putInt(continent_id + id, score_joueur).commit();
							for (Map.Entry<String, ?> x : sharedPref.getAll().entrySet())
								Log.d("map values", x.getKey() + ": " + x.getValue().toString());

						}

					}
				}
			}
		}

	}

	/**
	 * Leaves only the retry button visible and clickable; every path that grants coups calls this.
	 */
	protected void DisplayLaunchButton() {
		getcoupvideo.setVisibility(View.INVISIBLE);
		getCoup_button.setVisibility(View.INVISIBLE);
		getcoupvideo.setClickable(false);
		getCoup_button.setClickable(false);
		reessayer.setVisibility(View.VISIBLE);
		reessayer.setClickable(true);
	}

	// SUCCESS LEVEL
	public void SuccessLevel() {
		// Every win shows the shared interstitial if one is loaded, whether or not any threshold
		// below is met.
		if (MainActivity.mInterstitialAd.isLoaded()) {
			MainActivity.mInterstitialAd.show();
		}
		// Each country has its own threshold for each level id. For example, country 0 level 1
		// with a score of 36 beats 35, plays the sound and shows the unlock text for level 3.
		if (country_item == 0) {

			if (id == 0) {
				if (score_joueur > 25) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 2));

				}
			}
			if (id == 1) {
				if (score_joueur > 35) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 3));

				}
			}
			if (id == 2) {
				if (score_joueur > 32) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 4));

				}
			}
			if (id == 3) {
				if (score_joueur > 38) {
					// Beating level 3 of country 0 stores the France scene flag and routes the
					// quit button to country selection.
					successCountry = true;

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					setUnlock_FranceScene();
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlockscene, "FRENCH"));

				}
			}

		}

		if (country_item == 1) {
			if (id == 0) {
				if (score_joueur > 42) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 2));

				}
			}
			if (id == 1) {
				if (score_joueur > 44) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 3));

				}
			}
			if (id == 2) {
				if (score_joueur > 40) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 4));

				}
			}
			if (id == 3) {
				if (score_joueur > 30) {
					// Level 3 of country 1 does the same for the US scene flag.
					successCountry = true;

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					setUnlock_USScene();
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlockscene, "US"));

				}
			}

		}
		if (country_item == 2) {
			if (id == 0) {
				if (score_joueur > 43) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 2));

				}
			}
			if (id == 1) {
				if (score_joueur > 44) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 3));

				}
			}
			if (id == 2) {
				if (score_joueur > 38) {

					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlock, 4));

				}
			}
			if (id == 3) {
				// Country 2 levels 3 and 4 also store the US scene flag but leave successCountry
				// false, so quitting returns to the country's level list.
				if (score_joueur > 44) {
					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					setUnlock_USScene();
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.unlockscene, "US"));

				}
			}
			if (id == 4) {
				if (score_joueur > 37) {
					soundPool.play(soundID, volume, volume, 1, 0, 1f);
					setUnlock_USScene();
					// Level 4 of country 2 also opens a congratulation dialog; its Ok and Cancel
					// callbacks do nothing here.
					Utiles.FinishGame(Activity_Popup_Final.this, getString(R.string.congratulationmessage), getString(R.string.congratulation), true, new Utiles.Click() {

						@Override
						public void Ok() {

						}

						@Override
						public void Cancel() {

						}
					});
					title.setVisibility(View.VISIBLE);
					title.setText(getString(R.string.congratulation));

				}
			}

		}

	}

	// ADMOB AD
	protected final AdListener ad = new AdListener() {

		@Override
		public void onAdFailedToLoad(final int errorCode) {

			super.onAdFailedToLoad(errorCode);
		}

		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();

		}

		// Coups are granted as soon as the interstitial opens, not when it closes, and the UI
		// update is posted to the UI thread.
		@Override
		public void onAdOpened() {
			super.onAdOpened();
			Log.d("admob", String.valueOf(getCoup_restant()));
			soundPool.play(soundID, volume, volume, 1, 0, 1f);
			setCoup_restant(getCoup_restant() + 3);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DisplayLaunchButton();
					if (couprestant != null) {
						couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
					}
				}
			});

		}

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
		}

		// Each close requests a fresh interstitial on the shared instance so a later isLoaded
		// check can succeed.
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			requestNewInterstitial();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the loaded sound, then calls setEventListeners with no listeners so this
		// activity's listener is no longer registered.
		soundPool.release();
		ParseApplication.vunglePub.setEventListeners();
	}

	private void requestNewInterstitial() {
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		MainActivity.mInterstitialAd.loadAd(interstitialRequest);

	}

	// VUNGLE LISTENER
	protected final EventListener vungleListener = new EventListener() {

		@Override
		@Deprecated
		public void onVideoView(final boolean isCompletedView, final int watchedMillis, final int videoDurationMillis) {

		}

		@Override
		public void onAdStart() {

		}

		// An unavailable video still grants 3 coups.
		@Override
		public void onAdUnavailable(String reason) {
			setCoup_restant(getCoup_restant() + 3);
			Log.d("vungle", "onAdUnavailable");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DisplayLaunchButton();
					if (couprestant != null) {
						couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
					}
				}
			});
		}

		@Override
		public void onAdPlayableChanged(final boolean isAdPlayable) {
			// Each report that the video is not playable adds another 3 coups.
			if (!isAdPlayable) {
				setCoup_restant(getCoup_restant() + 3);
				Log.d("vungle", "isAdPlayable");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DisplayLaunchButton();
						if (couprestant != null) {
							couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
						}
					}
				});
			} else {
				if (!adsshown) {
					Log.d("vungle", "isplayable");
					adsshown = true;
				}
			}
		}

		@Override
		public void onAdEnd(final boolean wasSuccessfulView, boolean wasSuccessfulViewBonus) {

			// A completed view and a bonus view each add 5, so both flags together add 10; e.g. 0
			// coups become 10.
			if (wasSuccessfulView) {

				setCoup_restant(getCoup_restant() + 5);
				Log.d("vungle", "wasSuccessfulView,gave 3 coup");
				Log.d("vungle", String.valueOf(getCoup_restant()));

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DisplayLaunchButton();
						if (couprestant != null) {
							couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
						}
					}
				});
			}
			if (wasSuccessfulViewBonus) {

				setCoup_restant(getCoup_restant() + 5);
				Log.d("vungle", "wasSuccessfulView,gave 1 coup");
				Log.d("vungle", String.valueOf(getCoup_restant()));

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DisplayLaunchButton();
						if (couprestant != null) {
							couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
						}
					}
				});
			}

		}
	};

}
