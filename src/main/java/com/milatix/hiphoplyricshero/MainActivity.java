/*
 * Runs a timed tap game in which labels appear one at a time and the player taps each one while
 * its sound clip plays. onCreate reads the round's settings from the intent, sets the background,
 * the spinning vinyl and the banner ad, then either opens the entry dialog or calls StartGame
 * directly. StartGame fills a sound list and a text list from CurrensyAudio and hands them to
 * labelAnimation, which shows each label for its clip's length and then schedules the next one on
 * animation_sun. When the next text is the end marker, the round stops, the coup count inherited
 * from ParentGame is adjusted, and Activity_Popup_Final opens. The ad and Vungle listeners add
 * coups and switch the entry dialog's buttons, so the dialog must exist before they fire.
 */
package com.milatix.hiphoplyricshero;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.milatix.chrono.StopWatch;
import com.milatix.database.SQLiteDatabaseHandler;
import com.milatix.hiphoplyricshero.menu_list_music_country.Menu_List_Country;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.vungle.publisher.EventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends ParentGame {
	/**
	 * labelAnimation's parameters have the same names as these static lists and shadow them inside
	 * that method.
	 */
	public static ArrayList<Integer> son = new ArrayList<Integer>();
	public static ArrayList<String> arrayList = new ArrayList<String>();
	public static ArrayList<Double> duree = new ArrayList<Double>();
	public static ArrayList<String> arrayList2 = new ArrayList<String>();
	/**
	 * Is 0 or 1 and tells labelAnimation whether an earlier label is still on screen; back, the
	 * end of a round and onDestroy all set it back to 0.
	 */
	static int count = 0;
	protected static MainActivity Mainactivity;
	ImageView city;
	/**
	 * volume is the share of the music stream's maximum, computed once in onCreate; for example, 7
	 * of 15 gives about 0.47, which every soundPool.play call uses for both channels.
	 */
	float actVolume, maxVolume, volume;
	AudioManager audioManager;
	int height = 0;
	int width = 0;
	int counter;
	/**
	 * labelAnimation replaces this on every call and posts the next step on the new handler, so
	 * clearing the current handler cancels the pending step.
	 */
	Handler animation_sun;
	ImageView vinyl;
	SQLiteDatabaseHandler db;
	public static int DELETE_ITEM = 1234;
	Typeface font;
	Typeface fontthin;
	protected int country_item;
	private SoundPool soundPool;
	private boolean adsshown = false;
	/**
	 * Clip length in milliseconds; it sets both the label animations' duration and the delay
	 * before the next label.
	 */
	int clipDuration;
	/**
	 * Counts taps on the current label; only the first tap changes the score.
	 */
	int pressed;
	private LinearLayout reessayer;
	TextView label;
	private AnimationDrawable anim;
	TextView chrono;
	/**
	 * watch measures reaction time and is restarted just before each scheduled label;
	 * compteur_temps_jeux measures the whole round and is started by StartGame.
	 */
	StopWatch watch = new StopWatch();
	StopWatch compteur_temps_jeux = new StopWatch();
	/**
	 * Once the round timer is past this many seconds, labelAnimation schedules no further label.
	 */
	int maxGameSeconds=250;
	/**
	 * labelIndex and soundIndex move together through the text list and the sound list;
	 * labelsShown counts every label added.
	 */
	int labelIndex = 0;
	int soundIndex = 0;
	int labelsShown = 0;
	String title;
	String titre_Musique_bar;
	int id;
	Integer img;
	int score_joueur = 0;
	boolean play = false, plays = false;
	RelativeLayout barre_avancement;
	String continent_id;
	String[] continent_all = { "france", "southamerica", "UK", "asia" };
	String temps_jeux;
	String le_score;
	/**
	 * Taken from the intent and shown after the player's score as "score/scoretobeat"; it is
	 * parsed as an int when the round ends.
	 */
	String scoretobeat;
	double temps_joueur;
	RelativeLayout gameLayout;
	private int soundID;
	boolean loaded = false;
	/**
	 * Becomes true on the first labelAnimation call, so animation_sun is only cleared once it has
	 * been created.
	 */
	boolean checkHandler = false;
	AdView adBanner;
	AdRequest adRequest;
	TextView score;
	private TextView couprestant;
	TextView congrats;
	private boolean entryscreen;
	private Dialog builder;
	public static InterstitialAd mInterstitialAd;
	private RewardedVideoAd videoAds;
	private LinearLayout buttonad;
	/**
	 * In the entry dialog, exactly one of these two buttons is visible and clickable at any time.
	 */
	private LinearLayout getCoup_button;
	/**
	 * Each callback only calls super, so the banner adds no behaviour of its own.
	 */
	protected final AdListener listenerBanner = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);

		}

		@Override
		public void onAdLeftApplication() {

			super.onAdLeftApplication();
		}

		@Override
		public void onAdOpened() {

			super.onAdOpened();
		}

		@Override
		public void onAdLoaded() {

			super.onAdLoaded();

		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}

	};
	/**
	 * Interstitial listener set by the get-coups button: opening the ad grants coups, and closing
	 * it loads the next one.
	 */
	protected final AdListener ad = new AdListener() {

		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);

		}

		@Override
		public void onAdLeftApplication() {

			super.onAdLeftApplication();
		}

		@Override
		public void onAdOpened() {
			
			super.onAdOpened();
			Log.d("admob", String.valueOf(getCoup_restant()));
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			int successSound = soundPool.load(MainActivity.this, R.raw.success, 1);
			soundPool.play(successSound, volume, volume, 1, 0, 1);
			// The 3 coups are granted when the ad opens, not when it is closed.
			setCoup_restant(getCoup_restant() + 3);

			// couprestant can be null; the text update is then skipped, but the buttons still
			// switch.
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

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			// Loading again here lets the next isLoaded check in the get-coups click succeed.
			requestNewInterstitial();

		}

	};
	/**
	 * Each path that grants coups switches the dialog buttons through runOnUiThread, because views
	 * may only change on the main thread.
	 */
	protected final EventListener vungleListener = new EventListener() {
		@Override
		public void onAdEnd(boolean wasSuccessfulView, boolean wasRewardedAlt) {
			// The two flags are checked separately, so a view that sets both grants 3 + 3 = 6
			// coups.
			if (wasSuccessfulView) {
				setCoup_restant(getCoup_restant() + 3);
	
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
			if (wasRewardedAlt) {

				setCoup_restant(getCoup_restant() + 3);
		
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
	
		@Override
		@Deprecated
		public void onVideoView(boolean wasSuccessfulView, int watchedMillis, int videoDurationMillis) {
		}

		@Override
		public void onAdStart() {
		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			// When no ad can be played the player still gets 2 coups; the playable case only logs
			// once, and StartGame resets adsshown.
			if (!isAdPlayable) {
				setCoup_restant(getCoup_restant() + 2);
	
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
		public void onAdUnavailable(String arg) {
			// An unavailable ad also grants 2 coups, the same as the not-playable case.
			setCoup_restant(getCoup_restant() + 2);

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

	};


	/**
	 * Builds the screen and reads the round settings, then starts play or shows the entry dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Static handle to the running instance. It is replaced each time this activity is
		// created, and cleared when the running instance is destroyed.
		MainActivity.Mainactivity = MainActivity.this;

		barre_avancement = findViewById(R.id.rr);
		city = findViewById(R.id.city);
		congrats = findViewById(R.id.congrats);
		vinyl = findViewById(R.id.vinyl);
		score = findViewById(R.id.musica);
		gameLayout = findViewById(R.id.toto);
		chrono = findViewById(R.id.chrono);
		anim_vinyl();
		font = Typeface.createFromAsset(getAssets(), "fonts/barterregular.otf");
		fontthin = Typeface.createFromAsset(getAssets(), "fonts/barterthin.otf");

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Reading the volume once means later changes to the device volume do not affect in-game
		// sounds until the activity is created again.
		volume = actVolume / maxVolume;

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		counter = 0;

		adBanner = findViewById(R.id.adBanner);
		AdRequest adRequest = new AdRequest.Builder().build();

		adBanner.setAdListener(listenerBanner);
		adBanner.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();

		// Sets loaded once any sample finishes loading; only playSound checks it.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				loaded = true;
			}
		});
		// continent must be present in the intent, because equals is called on it below; id and
		// country_item default to 0.
		Intent intent = getIntent();
		this.id = intent.getIntExtra("id", 0);
		this.titre_Musique_bar = intent.getStringExtra("titre_bar");
		this.continent_id = intent.getStringExtra("continent");
		this.country_item = intent.getIntExtra("country_item", 0);
		this.scoretobeat = intent.getStringExtra("scoretobeat");
		this.entryscreen = intent.getBooleanExtra("entryscreen", false);
		// Only France id 3 uses the animated day background and the skyline, so anim is only set
		// on that path.
		if (continent_id.equals("france")) {

			if (id == 0) {
				gameLayout.setBackgroundResource(R.drawable.backfrench0);

			}
			else if (id == 1) {
				gameLayout.setBackgroundResource(R.drawable.backfrench1);

			}
			else if (id == 3) {
				gameLayout.setBackgroundResource(R.drawable.animation_list_day_game);
				city.setBackgroundResource(R.drawable.cityskylinefrance);
				city.setVisibility(View.VISIBLE);
				anim = (AnimationDrawable) gameLayout.getBackground();

			}

			else {
				gameLayout.setBackgroundResource(R.drawable.backfrench1);
			}
		}

		else if (continent_id.equals("UK")) {

			gameLayout.setBackgroundResource(R.drawable.nicebackuk);

		}

		else if (continent_id.equals("southamerica")) {

			gameLayout.setBackgroundResource(R.drawable.backus1);

		}

		// With no enter fade and a 200 ms exit fade, each frame fades out over the next; start is
		// skipped if the animation is already running.
		if (anim != null) {
			anim.setEnterFadeDuration(0);
			anim.setExitFadeDuration(200);
			if (!anim.isRunning())
				anim.start();
		}
		// With entryscreen false, the round starts at once without checking coups.
		if (entryscreen == true) {
			DisplayEntryScreen();
		} else {
			StartGame();
		}

		MainActivity.mInterstitialAd = new InterstitialAd(this);
		MainActivity.mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
	}

	/**
	 * Builds a new request for every load.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Shows one label and schedules itself again after the label's clip length, so a round is a
	 * chain of posted calls on animation_sun. Indexes labelIndex (text) and soundIndex (sound)
	 * advance together and must stay aligned across the two lists.
	 */
	private void labelAnimation(final ArrayList<Integer> son, final ArrayList<String> arrayList) {
		checkHandler = true;
		// A new Handler is created on the main thread for each label, so each step owns the
		// handler that its follow-up is posted on.
		animation_sun = new Handler();

		// From the second call on, count is 1 and the previous label is removed. This assumes that
		// label is child 4 of gameLayout.
		if (count == 1) {
			// Posting delays the removal until this call returns; the new label is appended at the
			// end, so index 4 still refers to the earlier label.
			animation_sun.post(new Runnable() {
				public void run() {
					gameLayout.removeViewAt(4);
				}
			});
			count = 0;
			congrats.setTextColor(Utiles.getColorWrapper(this, R.color.green));
			congrats.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize22));
		}
		count++;

		// The sound is loaded for the current soundIndex before the indexes advance, and soundID
		// then belongs to this label.
		soundID = soundPool.load(this, son.get(soundIndex), 1);

		label = new TextView(this);
		label.setTypeface(fontthin);

		label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The MediaPlayer is only used to read the clip length and is released at once;
		// MediaPlayer.create returns null if the resource cannot be opened.
		MediaPlayer mp = MediaPlayer.create(this, Uri.parse("android.resource://com.milatix.hiphoplyricshero/raw/" + son.get(soundIndex)));
		clipDuration = mp.getDuration();
		mp.release();

		double clipSeconds = (double) clipDuration / 1000;

		Log.v("random222", String.valueOf(clipSeconds));

		pressed = 0;

		// The scoring threshold is a quarter of the clip; for example, 2000 ms gives 2.0 s, and
		// the threshold is 0.5 s.
		final double temps_palier = (clipSeconds / 2 / 2);

		label.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pressed++;
				soundPool.play(soundID, volume, volume, 1, 0, 1f);

				// Reads the seconds since the scheduled step started watch, that is, since this
				// label appeared.
				double temps_joueur = Double.valueOf(watch.getElapsedTimeSecs());
				Log.v("temps_joueur", Double.toString(temps_joueur));
				Log.v("temps_palier", Double.toString(temps_palier));

				// Later taps still replay the sound and rewrite the score text, but add nothing.
				if (pressed < 2) {

					// A tap at 0.3 s against a 0.5 s threshold adds 5 and shows green; a tap at
					// 0.5 s or later adds 1 and shows red.
					if (temps_joueur < temps_palier) {
						score_joueur = score_joueur + 5;
						congrats.setText("+5");
						congrats.setTextColor(Utiles.getColorWrapper(MainActivity.this, R.color.green));
						congrats.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.textsize25));

					}
					if (temps_joueur >= temps_palier) {
						score_joueur = score_joueur + 1;
						congrats.setText("+1");
						congrats.setTextColor(Utiles.getColorWrapper(MainActivity.this, R.color.red));
						congrats.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.textsize25));

					}
				}
				le_score = Integer.toString(score_joueur);
				score.setText(le_score + "/" + scoretobeat);
				score.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize24));
				// Stopping the watch freezes the reaction time until the next step starts it
				// again.
				watch.stop();
			}
		});

		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize17));

		if (arrayList.get(labelIndex) != "neggars") {
			// Both indexes advance together, so the next call takes the next text and its matching
			// sound.
			label.setText(arrayList.get(labelIndex));
			labelIndex++;
			soundIndex++;
		}

		// Below Honeycomb, the label scales from 0.8 to 1.4 and its colour goes pink, white, pink;
		// otherwise it scales to 1.3 and goes white, red, white. Both animations last one clip.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			AnimatorSet as = new AnimatorSet();
			as.playTogether(ObjectAnimator.ofFloat(label, "scaleX", 0.8f, 1.4f),
					ObjectAnimator.ofFloat(label, "scaleY", 0.8f, 1.4f));
			as.setDuration(clipDuration).start();

			ValueAnimator color_propertyholder = ObjectAnimator.ofInt(label, "textColor", 0xffff8080,
					0xffffffff, 0xffff8080);
			color_propertyholder.setDuration(clipDuration);
			color_propertyholder.setEvaluator(new ArgbEvaluator());
			color_propertyholder.start();
		} else {
			PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.3f);
			PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.3f);

			ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(label, scaleX, scaleY);
			anim.setDuration(clipDuration);
			anim.start();

			int color4Animation = Color.parseColor("#FFFFFF");
			int color5Animation = Color.parseColor("#c84343");
			ObjectAnimator colorAnim = ObjectAnimator.ofObject(label, "textColor", new ArgbEvaluator(),
					color4Animation, color5Animation, color4Animation);
			colorAnim.setDuration(clipDuration).start();
		}

		// Moves the label vertically, alongside the scale and colour animations.
		startAnimation();

		// Before Gingerbread MR1, the size comes from the Display getters; afterwards it comes
		// from DisplayMetrics. Both give pixels.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {
			Display display = getWindowManager().getDefaultDisplay();
			width = display.getWidth(); // deprecated
			height = display.getHeight(); // deprecated
		} else {
			DisplayMetrics display = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(display);
			width = display.widthPixels;
			height = display.heightPixels;
		}
		// random position of the label inside the screen
		int displayWidth = width - 200;
		int displayHeight = height - 200;

		// On a 1080-pixel-wide screen, displayWidth is 880 and x is nextInt(800) + 50, which gives
		// 50 to 849; a screen width of 280 pixels or less makes nextInt throw.
		int x = new Random().nextInt(displayWidth - 30 - 50) + 50;
		int y = new Random().nextInt(displayHeight - 30 - 50) + 50;

		// Now assign the margins wrt to these co-ordinates.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		params.setMargins(x, y, 10, 10);

		// Set layout params of view.
		label.setLayoutParams(params);
		// The label is appended as the last child, which the removal by index at the next step
		// relies on.
		gameLayout.addView(label);
		// The round's id is used as the progress bar's position, which sets the round length.
		Barre_Temps(id);
		Log.v("random", String.valueOf(clipDuration));
		labelsShown++;
		pressed = 0;
		score.setTextSize(24f);
		score.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize24));

		// The round timer's elapsed seconds decide whether another label is scheduled.
		temps_jeux = compteur_temps_jeux.getElapsedTimeSecs();
		temps_joueur = Double.valueOf(temps_jeux);

		// No further label is scheduled once the game timer passes maxGameSeconds (250).
		if (temps_joueur<=maxGameSeconds){
				// After one clip length, the next step restarts the reaction watch and then shows
				// the next label.
				animation_sun.postDelayed(new Runnable() {
					@Override
					public void run() {
						watch.start();
						labelAnimation(son, arrayList);
						if (play) {
							soundPool.play(soundID, volume, volume, 1, 0, 1f);
						}
					}
				}, clipDuration);
		}

		// This runs after the next step has been posted; labelIndex now points past the label just
		// shown, and the list must hold the marker after the last label, or get runs past the end.
		if (arrayList.get(labelIndex).equals("neggars")) {
			labelIndex = 0;
			soundIndex = 0;
			count = 0;
			animation_sun.removeCallbacksAndMessages(null);
			// Removing every child clears the layout's own children as well as the labels.
			gameLayout.removeAllViewsInLayout();
			if (anim != null && anim.isRunning())
				anim.stop();

			soundPool.stop(soundID);
			
			// scoretobeat must be a decimal integer string or parseInt throws. A win (a strictly
			// higher score) adds 2 coups; a loss takes 1, never going below 0. Either way the
			// result popup gets the same extras.
			if (score_joueur > Integer.parseInt(scoretobeat)) {
				adBanner.setVisibility(View.INVISIBLE);
				setCoup_restant(getCoup_restant() + 2);
				Intent i = new Intent(MainActivity.this, Activity_Popup_Final.class);
				i.putExtra("id", id);
				i.putExtra("continent", continent_id);
				i.putExtra("country_item", country_item);
				i.putExtra("scoretobeat", scoretobeat);
				i.putExtra("score_joueur", score_joueur);
				startActivity(i);
			} else {
				// A loss takes one coup; the next line keeps the count from going negative.
				setCoup_restant(getCoup_restant()-1);
				if (getCoup_restant()<=0){setCoup_restant(0);}
				adBanner.setVisibility(View.INVISIBLE);

				Intent i = new Intent(MainActivity.this, Activity_Popup_Final.class);
				i.putExtra("id", id);
				i.putExtra("continent", continent_id);
				i.putExtra("country_item", country_item);
				i.putExtra("scoretobeat", scoretobeat);
				i.putExtra("score_joueur", score_joueur);
				startActivity(i);
			}

		}

	}

	/**
	 * Plays only after a sample has loaded and while plays is false; stopSound sets plays back to
	 * false.
	 */
	public void playSound() {
		if (loaded && !plays) {
			soundPool.play(soundID, volume, volume, 1, 0, 1f);
			counter++;
			Toast.makeText(this, "Played sound",
			Toast.LENGTH_SHORT).show();
			plays = true;
		}
	}

	/**
	 * The View parameter matches the signature of a layout onClick handler and is not read.
	 */
	public void stopSound(View v) {
		if (plays) {
			soundPool.stop(soundID);
			Toast.makeText(this, "Stop sound",
			Toast.LENGTH_SHORT).show();
			plays = false;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Back cancels the pending label, stops the vinyl and the sound, and reopens the country menu
	 * with the same country_item.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			count = 0;
			// animation_sun is still null if no label has been shown yet.
			if (checkHandler) {
				animation_sun.removeCallbacksAndMessages(null);
			}

			vinyl.clearAnimation();
			soundPool.stop(soundID);
			Intent i = new Intent(this, Menu_List_Country.class);
			i.putExtra("country_item", country_item);
			startActivity(i);
			finish();

		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Moves the current label's y to the screen height divided by 2.5 over one second; for
	 * example, 1920 gives 768. It also updates width.
	 */
	public void startAnimation() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		float dest_y = metrics.heightPixels;
		List<ObjectAnimator> animList = new ArrayList<ObjectAnimator>();
		animList.add(ObjectAnimator.ofFloat(label, "y", dest_y / 2.5f));
		ObjectAnimator[] objAnimArray = animList.toArray(new ObjectAnimator[animList.size()]);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(objAnimArray);
		set.setDuration(1000);
		set.start();
	}

	/**
	 * roundSeconds is the round length for itemPosition 0..4; any other position leaves it at 0.
	 * The bar image steps every 5% of it, e.g. 65 gives 3.25 s steps, so 10 s elapsed lies
	 * between 15% (9.75) and 20% (13) and shows state20.
	 */
	public void Barre_Temps(int itemPosition) {

		double roundSeconds = 0;
		if (itemPosition == 0) {
			roundSeconds = 61;
		}
		if (itemPosition == 1) {
			roundSeconds = 74;
		}
			if (itemPosition == 2) {
			roundSeconds = 65;
		}
		if (itemPosition == 3) {
			roundSeconds = 65;
		}
		if (itemPosition == 4) {
			roundSeconds = 65;
		}
		// The round timer's seconds are compared with 5% steps of roundSeconds; a position outside
		// 0 to 4 makes every step 0, so only the first branch can match, at 0 seconds.
		temps_jeux = compteur_temps_jeux.getElapsedTimeSecs();

		double elapsedSeconds = Double.valueOf(temps_jeux);

		Log.v("avace", Double.toString(elapsedSeconds));

		// The first step includes both its ends, so 0 seconds shows state5.
		if (elapsedSeconds >= 0 && elapsedSeconds <= (roundSeconds / 100) * 5) {
			barre_avancement.setBackgroundResource(R.drawable.state5);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 5) && elapsedSeconds < ((roundSeconds / 100) * 10)) {
			barre_avancement.setBackgroundResource(R.drawable.state10);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 10) && elapsedSeconds < ((roundSeconds / 100) * 15)) {
			barre_avancement.setBackgroundResource(R.drawable.state15);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 15) && elapsedSeconds < ((roundSeconds / 100) * 20)) {
			barre_avancement.setBackgroundResource(R.drawable.state20);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 20) && elapsedSeconds < ((roundSeconds / 100) * 25)) {
			barre_avancement.setBackgroundResource(R.drawable.state25);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 25) && elapsedSeconds < ((roundSeconds / 100) * 30)) {
			barre_avancement.setBackgroundResource(R.drawable.state30);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 30) && elapsedSeconds < ((roundSeconds / 100) * 35)) {
			barre_avancement.setBackgroundResource(R.drawable.state35);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 35) && elapsedSeconds < ((roundSeconds / 100) * 40)) {
			barre_avancement.setBackgroundResource(R.drawable.state40);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 40) && elapsedSeconds < ((roundSeconds / 100) * 45)) {
			barre_avancement.setBackgroundResource(R.drawable.state45);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 45) && elapsedSeconds < ((roundSeconds / 100) * 50)) {
			barre_avancement.setBackgroundResource(R.drawable.state50);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 50) && elapsedSeconds < ((roundSeconds / 100) * 55)) {
			barre_avancement.setBackgroundResource(R.drawable.state55);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 55) && elapsedSeconds < ((roundSeconds / 100) * 60)) {
			barre_avancement.setBackgroundResource(R.drawable.state60);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 60) && elapsedSeconds < ((roundSeconds / 100) * 65)) {
			barre_avancement.setBackgroundResource(R.drawable.state65);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 65) && elapsedSeconds < ((roundSeconds / 100) * 70)) {
			barre_avancement.setBackgroundResource(R.drawable.state70);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 70) && elapsedSeconds < ((roundSeconds / 100) * 75)) {
			barre_avancement.setBackgroundResource(R.drawable.state75);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 75) && elapsedSeconds < ((roundSeconds / 100) * 80)) {
			barre_avancement.setBackgroundResource(R.drawable.state80);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 80) && elapsedSeconds < ((roundSeconds / 100) * 85)) {
			barre_avancement.setBackgroundResource(R.drawable.state85);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 85) && elapsedSeconds < ((roundSeconds / 100) * 90)) {
			barre_avancement.setBackgroundResource(R.drawable.state90);
		}

		if (elapsedSeconds > ((roundSeconds / 100) * 90) && elapsedSeconds < ((roundSeconds / 100) * 95)) {
			barre_avancement.setBackgroundResource(R.drawable.state95);
		}
		if (elapsedSeconds > ((roundSeconds / 100) * 95) && elapsedSeconds < ((roundSeconds / 100) * 100)) {
			barre_avancement.setBackgroundResource(R.drawable.state100);
		}

	}

	public void anim_vinyl() {
		vinyl.setBackgroundResource(R.drawable.vinylcopie);// change image
		// An alpha of 70 out of 255 keeps the vinyl faint; one full turn takes 6 seconds and
		// repeats without end.
		vinyl.getBackground().setAlpha(70);
		RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(6000);
		rotate.setRepeatCount(Animation.INFINITE);
		vinyl.startAnimation(rotate);
	}

	private static final float ROTATE_FROM = 0.0f;
	private static final float ROTATE_TO = -360.0f * 10.0f;

	/**
	 * Vungle's publisher object is told about resume and pause together with the activity.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ParseApplication.vunglePub.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		ParseApplication.vunglePub.onPause();
	}

	/**
	 * A round left other than by back or its end, as on a rotation, posts no further label. Only
	 * the running instance clears the static handle and the label count.
	 */
	@Override
	protected void onDestroy() {
		// The sound pool is released here, so no sound can play after destruction.
		super.onDestroy();
		if (checkHandler) {
			animation_sun.removeCallbacksAndMessages(null);
		}
		soundPool.release();
		if (Mainactivity == this) {
			Mainactivity = null;
			count = 0;
		}
	}

	/**
	 * Shows the launch button and hides the get-coups button; both are found in
	 * DisplayEntryScreen, which must run first.
	 */
	protected void DisplayLaunchButton() {
		getCoup_button.setVisibility(View.INVISIBLE);
		getCoup_button.setClickable(false);

		buttonad.setVisibility(View.VISIBLE);
		buttonad.setClickable(true);
	}

	/**
	 * Picks the song by continent and id, fills its lists, starts the first label and the round
	 * timer, then closes the dialog. Any other continent or id starts nothing.
	 */
	private void StartGame() {
		try {
			adsshown = false;

			if (continent_id.equals("southamerica")) {

				if (id == 0) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());

					ab.NASWORLD();
					labelAnimation(ab.son_supreme, ab.arrayList_supreme);
					compteur_temps_jeux.start();

					// Dismiss comes after labelAnimation, so if that call throws, the dialog stays
					// open.
					if (builder != null) {
						builder.dismiss();
					}
				
				}
				if (id == 1) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.DRESNOOP();
					labelAnimation(ab.son_supreme, ab.arrayList_supreme);
					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}
				if (id == 2) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					// Both lists are cleared before the fill method adds to them, so entries from
					// an earlier fill do not remain.
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.Party();
					labelAnimation(ab.sonenvie, ab.arrayList_nekenvie);

					compteur_temps_jeux.start();
					if (builder != null) {
						builder.dismiss();
					}
				}
				if (id == 3) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.PacCantseeMe();
					labelAnimation(ab.sonenvie, ab.arrayList_nekenvie);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}

				if (id == 4) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.LAMAR();
					labelAnimation(ab.son_supreme, ab.arrayList_supreme);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}

				}

			} else if (continent_id.equals("france")) {
				if (id == 0) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.IAMOBSCUR();
					labelAnimation(ab.son_supreme, ab.arrayList_supreme);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}
				if (id == 1) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.Supreme();
					labelAnimation(ab.son_supreme, ab.arrayList_supreme);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}

				if (id == 2) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.JAZZY();
					labelAnimation(ab.son_supreme, ab.arrayList_supreme);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}

				}
				if (id == 3) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.NEKFEUUB();
					labelAnimation(ab.sonenvie, ab.arrayList_nekenvie);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}

			}

			else if (continent_id.equals("UK")) {
				if (id == 0) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.Beggars();
					labelAnimation(ab.sonenvie, ab.arrayList_nekenvie);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}

				}
				if (id == 1) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.FlipTrixDeep();
					labelAnimation(ab.sonenvie, ab.arrayList_nekenvie);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}

				if (id == 2) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.Stand();
					// This branch reads CurrensyAudio's static stand lists rather than fields of
					// ab.
					labelAnimation(CurrensyAudio.son_stand, CurrensyAudio.arrayList_stand);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}

				}
				if (id == 3) {
					CurrensyAudio ab = new CurrensyAudio(getApplicationContext());
					ab.sonenvie.clear();
					ab.arrayList_nekenvie.clear();
					ab.Skyniman();
					labelAnimation(ab.sonenvie, ab.arrayList_nekenvie);

					compteur_temps_jeux.start();

					if (builder != null) {
						builder.dismiss();
					}
				}

			}
		} catch (IndexOutOfBoundsException e) {

		}
	}

	/**
	 * Inflates the entry dialog; infinite coups or a non-zero count show the launch button, and
	 * zero coups show the get-coups button.
	 */
	private void DisplayEntryScreen() {
		View layout = getLayoutInflater().inflate(R.layout.startapp, null);
		buttonad = layout.findViewById(R.id.buttonad);
		getCoup_button = layout.findViewById(R.id.getcoup);
		// hasInfinite_Coup is checked before the count, so the count is ignored when it is true.
		if (hasInfinite_Coup()) {
			DisplayLaunchButton();
		} else {
			if (getCoup_restant() == 0) {
				getCoup_button.setVisibility(View.VISIBLE);
				buttonad.setVisibility(View.INVISIBLE);

				getCoup_button.setClickable(true);
				buttonad.setClickable(false);
			} else {
				getCoup_button.setVisibility(View.INVISIBLE);
				buttonad.setVisibility(View.VISIBLE);

				getCoup_button.setClickable(false);
				buttonad.setClickable(true);
			}
		}

		builder = new Dialog(this, R.style.NewDialog);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);

		builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		builder.setContentView(layout);

		builder.show();

		getCoup_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When online with a loaded interstitial, the ad listener grants the coups on
				// open; when online without one, 3 coups are granted at once.
				if ((Utiles.isConnected(MainActivity.this))) {
					if (mInterstitialAd.isLoaded()) {
						MainActivity.mInterstitialAd.setAdListener(ad);
						MainActivity.mInterstitialAd.show();
					} else {

						setCoup_restant(getCoup_restant() + 3);

					}

					getCoup_button.setVisibility(View.INVISIBLE);
					buttonad.setVisibility(View.VISIBLE);

					getCoup_button.setClickable(false);
					buttonad.setClickable(true);

				} else {
					// Offline, 3 coups are granted directly and the dialog switches to the launch
					// button.
					setCoup_restant(getCoup_restant() + 3);
					Log.d("vungle", String.valueOf(getCoup_restant()));

					DisplayLaunchButton();

					if (couprestant != null) {
						couprestant.setText(getString(R.string.couprestant) + ": " + String.valueOf(getCoup_restant()));
					}
				}

			}
		});
		// StartGame closes the dialog after it starts the round.
		buttonad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StartGame();
			}
		});

	}
}
