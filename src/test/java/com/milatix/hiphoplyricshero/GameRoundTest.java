/*
 * Robolectric tests for a round in MainActivity and the result screen that follows. Every media
 * clip is faked to last six seconds, so each label of a song stays up for CLIP_MILLIS, and
 * advancing the main looper by that much moves to the next label. Helpers open a track as a player
 * would, press the entry dialog's launch button, tap the label, and read the score text. playRound
 * returns the intent that starts Activity_Popup_Final. As traced here, two quick taps on one label
 * score 5 together, and a tap more than a quarter of a clip late scores 1.
 */
package com.milatix.hiphoplyricshero;

import static com.milatix.hiphoplyricshero.CountryMenuTest.open;
import static com.milatix.hiphoplyricshero.CountryMenuTest.openTrackList;
import static com.milatix.hiphoplyricshero.CountryMenuTest.putScore;
import static com.milatix.hiphoplyricshero.CountryMenuTest.row;
import static com.milatix.hiphoplyricshero.CountryMenuTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;
import com.milatix.hiphoplyricshero.menu_list_music_country.Menu_List_Country;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

	/**
	 * Every idle below is a multiple or fraction of this clip length.
	 */
	private static final int CLIP_MILLIS = 6000;

	@Before
	public void clipsLastSixSeconds() {
		// Each MediaPlayer data source reports this duration, so label timing is the same in every
		// test.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
		// MainActivity.count is static, so it is reset here to keep one test's value out of the
		// next.
		MainActivity.count = 0;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void goOffline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Opens a track from its track list, as the player does; the entry dialog shows. */
	private static MainActivity openGame(int country, int track) {
		Menu_List_Country list = openTrackList(country);
		row(list, R.id.lvItems, track).performClick();
		return open(MainActivity.class, started(list, MainActivity.class));
	}

	private static View entryButton(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	private static MainActivity startRound(int country, int track) {
		MainActivity game = openGame(country, track);
		entryButton(R.id.buttonad).performClick();
		return game;
	}

	private static TextView label(MainActivity game) {
		// The label is the fifth child of the toto layout, not a view with its own id.
		return (TextView) ((ViewGroup) game.findViewById(R.id.toto)).getChildAt(4);
	}

	private static String score(MainActivity game) {
		return ((TextView) game.findViewById(R.id.musica)).getText().toString();
	}

	/** Taps the first fastTaps labels at once and lets the song run out; returns the result intent. */
	private static Intent playRound(MainActivity game, int fastTaps) {
		// Eleven steps of one clip each. The first fastTaps steps get an immediate tap worth 5, so
		// 11 taps give 55 and 5 taps give 25.
		for (int i = 0; i < 11; i++) {
			if (i < fastTaps) {
				label(game).performClick();
			}
			idle(CLIP_MILLIS);
		}
		return started(game, Activity_Popup_Final.class);
	}

	@Test
	public void entryDialogLaunchesWithTriesAndGivesTriesWithout() {
		MainActivity game = openGame(0, 0);
		// With tries left, the entry dialog hides the get-tries button, and launching closes the
		// dialog and shows the first label.
		assertEquals(View.INVISIBLE, entryButton(R.id.getcoup).getVisibility());
		entryButton(R.id.buttonad).performClick();
		assertEquals("Hands out", label(game).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		game.setCoup_restant(0);
		game = openGame(0, 0);
		// At zero tries the launch button hides. Get-tries gives 3 and shows launch again, online
		// or offline.
		assertEquals(View.INVISIBLE, entryButton(R.id.buttonad).getVisibility());
		entryButton(R.id.getcoup).performClick();
		assertEquals(3, game.getCoup_restant());
		assertEquals(View.VISIBLE, entryButton(R.id.buttonad).getVisibility());

		game.setCoup_restant(0);
		game = openGame(0, 0);
		goOffline(game);
		entryButton(R.id.getcoup).performClick();
		assertEquals(3, game.getCoup_restant());
		assertEquals(View.VISIBLE, entryButton(R.id.buttonad).getVisibility());
	}

	@Test
	public void roundScoresTapsAndOpensTheResult() {
		MainActivity game = startRound(0, 0);
		// A running round spins the vinyl; the bar starts at state5 and moves to state10 on the
		// next label.
		assertNotNull(game.findViewById(R.id.vinyl).getAnimation());
		View bar = game.findViewById(R.id.rr);
		assertEquals(R.drawable.state5, shadowOf(bar.getBackground()).getCreatedFromResId());
		label(game).performClick();
		label(game).performClick();
		assertEquals("5/25", score(game));

		idle(CLIP_MILLIS);
		assertEquals("London fog", label(game).getText().toString());
		assertEquals(R.drawable.state10, shadowOf(bar.getBackground()).getCreatedFromResId());
		// More than a quarter of the clip into the second label, a tap adds only 1: 5 becomes 6.
		idle(CLIP_MILLIS / 4 + 100);
		label(game).performClick();
		assertEquals("6/25", score(game));

		idle(CLIP_MILLIS * 10);
		Intent result = started(game, Activity_Popup_Final.class);
		assertEquals(6, result.getIntExtra("score_joueur", -1));
		assertEquals("25", result.getStringExtra("scoretobeat"));
		// One try was spent (2 becomes 1), and 6 is below 25, so nothing came back.
		assertEquals(1, game.getCoup_restant());
	}

	@Test
	public void roundEndAddsTwoTriesOnlyAboveTheScoreToBeatAndNeverGoesBelowZero() {
		MainActivity game = startRound(0, 0);
		// 55 beats 25, so the round returns 2 after spending 1: 2 − 1 + 2 = 4.
		assertEquals(55, playRound(game, 11).getIntExtra("score_joueur", -1));
		assertEquals(4, game.getCoup_restant());

		game = startRound(0, 0);
		// Starting from the 4 left above, 25 only equals the score to beat, so there is no bonus:
		// 4 − 1 = 3.
		assertEquals(25, playRound(game, 5).getIntExtra("score_joueur", -1));
		assertEquals(3, game.getCoup_restant());

		game = startRound(0, 0);
		game.setCoup_restant(0);
		playRound(game, 0);
		// Set to 0 after launch, the round end leaves 0 rather than going below it.
		assertEquals(0, game.getCoup_restant());
	}

	@Test
	public void backDuringARoundStopsItAndReturnsToTheTrackList() {
		MainActivity game = startRound(0, 0);
		TextView first = label(game);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, started(game, Menu_List_Country.class).getIntExtra("country_item", -1));
		assertTrue(game.isFinishing());
		assertNull(game.findViewById(R.id.vinyl).getAnimation());
		idle(CLIP_MILLIS * 2);
		// After two more clips, the label is still the same view, so the stopped round no longer
		// advances.
		assertEquals(first, label(game));

		// A round whose screen is destroyed (a rotation, say) stops; the next round keeps its first label.
		Menu_List_Country list = openTrackList(0);
		row(list, R.id.lvItems, 0).performClick();
		ActivityController<MainActivity> destroyed = Robolectric.buildActivity(MainActivity.class,
				started(list, MainActivity.class)).setup();
		entryButton(R.id.buttonad).performClick();
		destroyed.pause().stop().destroy();
		idle(CLIP_MILLIS * 12);
		assertNull(shadowOf(destroyed.get()).getNextStartedActivity());
		// Tries are charged at the round's end, so a round stopped by destruction leaves 2 and
		// starts no result screen.
		assertEquals(2, destroyed.get().getCoup_restant());
		game = startRound(0, 0);
		idle(CLIP_MILLIS / 2);
		// Half a clip into the next round its first label is shown, so the destroyed round's
		// progress did not carry over.
		assertEquals("Hands out", label(game).getText().toString());
	}

	private static Activity_Popup_Final result(Intent intent) {
		return open(Activity_Popup_Final.class, intent);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void resultScreenSavesTheRecordAndLeadsOn() {
		Intent won = playRound(startRound(0, 0), 6);
		Activity_Popup_Final result = result(won);
		// Six fast taps give 30, over 25. The result shows 30/25, saves the record, and offers the
		// level-up button, which leads back to the track list.
		assertEquals("30/25", text(result, R.id.textView1));
		assertEquals("RECORD 30", text(result, R.id.textView2));
		assertEquals(R.drawable.ic_menu_button_levelup, background(result, R.id.quitter));
		assertEquals(result.getString(R.string.unlock, 2), text(result, R.id.title));
		result.findViewById(R.id.quitter).performClick();
		started(result, Menu_List_Country.class);

		result = result(won);
		result.findViewById(R.id.reessayer).performClick();
		Intent retry = started(result, MainActivity.class);
		assertEquals(0, retry.getIntExtra("id", -1));
		// Retry reopens the same track with the entry dialog turned off, so no dialog shows and
		// the first label is set at creation.
		assertFalse(retry.getBooleanExtra("entryscreen", true));
		ShadowDialog.reset();
		// Created only: making it visible idles the looper through the label's animations.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, retry).create().get();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("Hands out", label(again).getText().toString());
	}

	@Test
	public void resultScreenKeepsHigherRecordsAndUnlocksScenes() {
		Intent lost = playRound(startRound(0, 0), 1);
		// A saved 30 beats this round's 5, so the record stays 30. The losing format puts spaces
		// around the slash.
		putScore("UK", 0, 30);
		Activity_Popup_Final result = result(lost);
		assertEquals("5 / 25", text(result, R.id.textView1));
		assertEquals("RECORD 30", text(result, R.id.textView2));
		assertEquals(R.drawable.ic_menu_button, background(result, R.id.quitter));

		// UK's last track (id 3) at 39, over 38, unlocks France, and leaving goes to the country
		// menu.
		Intent ukLast = new Intent(lost).putExtra("id", 3).putExtra("scoretobeat", "38").putExtra("score_joueur", 39);
		result = result(ukLast);
		assertTrue(result.hasUnlock_FranceScene());
		result.findViewById(R.id.quitter).performClick();
		started(result, Menu_Select_Country.class);

		// A southamerica result on id 4 at 38, over 37, shows the congratulation dialog.
		Intent usLast = new Intent(lost).putExtra("continent", "southamerica").putExtra("country_item", 2)
				.putExtra("id", 4).putExtra("scoretobeat", "37").putExtra("score_joueur", 38);
		result = result(usLast);
		Dialog congratulation = ShadowDialog.getLatestDialog();
		assertEquals(result.getString(R.string.congratulation),
				((TextView) congratulation.findViewById(R.id.titletext)).getText().toString());
	}

	@Test
	public void resultScreenAtZeroTriesGivesTriesFromAdsOrOffline() {
		MainActivity game = startRound(0, 0);
		game.setCoup_restant(1);
		Intent lost = playRound(game, 0);
		Activity_Popup_Final result = result(lost);
		assertEquals(0, result.getCoup_restant());
		// The round spent the last try, so retry is hidden.
		assertEquals(View.INVISIBLE, result.findViewById(R.id.reessayer).getVisibility());

		result.findViewById(R.id.getcoup).performClick();
		// Get-tries gives 3 and brings retry back; the video button gives 5.
		assertEquals(3, result.getCoup_restant());
		assertEquals(View.VISIBLE, result.findViewById(R.id.reessayer).getVisibility());

		result.setCoup_restant(0);
		result.findViewById(R.id.getcoupvideo).performClick();
		assertEquals(5, result.getCoup_restant());

		// Online with no interstitial loaded yet, the tries come at once and retry shows.
		result.setCoup_restant(0);
		result = result(lost);
		MainActivity.mInterstitialAd = new InterstitialAd(result);
		result.findViewById(R.id.getcoup).performClick();
		assertEquals(3, result.getCoup_restant());
		assertEquals(View.VISIBLE, result.findViewById(R.id.reessayer).getVisibility());
		// The remaining-tries label is updated with the new count.
		assertEquals(result.getString(R.string.couprestant) + ": 3", text(result, R.id.couprestant));

		result.setCoup_restant(0);
		goOffline(result);
		result.findViewById(R.id.getcoupvideo).performClick();
		// The video button still grants 5 when offline.
		assertEquals(5, result.getCoup_restant());
	}
}
