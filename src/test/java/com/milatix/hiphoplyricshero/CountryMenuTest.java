/*
 * Robolectric tests for the path from the country menu through a scene's track list and the store.
 * Static helpers, also used by GameRoundTest, seed scores in SharedPreferences, build an activity
 * to the visible state and idle the main looper, fetch a RecyclerView row, and check which
 * activity was started next. Each getNextStartedActivity call takes one queued intent, so a null
 * right after a click shows that the click started nothing. Tests rely on a fresh default state: 2
 * tries, day mode, and only the UK scene open.
 */
package com.milatix.hiphoplyricshero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;
import com.milatix.hiphoplyricshero.menu_list_music_country.Menu_List_Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountryMenuTest {

	/**
	 * Writes to the preference file named after the continent, under the continent plus the track
	 * id, for example "UK3". commit writes synchronously, so the next opened screen reads the
	 * value.
	 */
	static void putScore(String continent, int id, int score) {
		RuntimeEnvironment.getApplication().getSharedPreferences(continent, Context.MODE_PRIVATE).edit()
				.putInt(continent + id, score).commit();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Idling afterwards runs posted main-looper work, so the lists are bound before any
		// assertion.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static View row(Activity activity, int list, int position) {
		// getChildAt takes a laid-out child index. It matches the adapter position only while the
		// list is not scrolled.
		return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static Intent started(Activity activity, Class<? extends Activity> screen) {
		// A click that started nothing gives null here, and the getComponent call then throws. So
		// this both checks the screen and requires that one was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Clicks a country row of a freshly opened menu; true when it opened its track list. */
	private static boolean countryOpens(int position) {
		// A new menu for each call, so the unlock state is read again from what was saved.
		Menu_Select_Country menu = open(Menu_Select_Country.class, null);
		row(menu, R.id.countries, position).performClick();
		return shadowOf(menu).getNextStartedActivity() != null;
	}

	static Menu_List_Country openTrackList(int country) {
		Menu_Select_Country menu = open(Menu_Select_Country.class, null);
		row(menu, R.id.countries, country).performClick();
		return open(Menu_List_Country.class, started(menu, Menu_List_Country.class));
	}

	@Test
	public void countryMenuShowsScenesOpensUkAndTheStore() {
		Menu_Select_Country menu = open(Menu_Select_Country.class, null);
		assertEquals(2, menu.getCoup_restant());
		assertEquals("day", menu.getMode());
		RecyclerView countries = menu.findViewById(R.id.countries);
		assertEquals(3, countries.getChildCount());
		assertEquals("FRANCE", text(row(menu, R.id.countries, 1), R.id.textView));
		ImageView france = row(menu, R.id.countries, 1).findViewById(R.id.imageView);
		// The France row shows its locked picture until the scene is unlocked.
		assertEquals(R.drawable.ic_frenchcountry_locked, shadowOf(france.getDrawable()).getCreatedFromResId());

		row(menu, R.id.countries, 1).performClick();
		// A locked row starts nothing and shows the toast instead.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(menu.getString(R.string.unlockprevious), ShadowToast.getTextOfLatestToast());

		menu.findViewById(R.id.button_store).performClick();
		started(menu, Store.class);

		row(menu, R.id.countries, 0).performClick();
		assertEquals(0, started(menu, Menu_List_Country.class).getIntExtra("country_item", -1));
	}

	@Test
	public void franceAndUsUnlockAboveTheirThresholdsOrByTheirFlag() {
		// Thresholds are strict. A score of 38 on UK track 3 keeps France locked and 39 opens it;
		// 30 on France track 3 keeps the US locked and 31 opens it.
		putScore("UK", 3, 38);
		putScore("france", 3, 30);
		assertFalse(countryOpens(1));
		assertFalse(countryOpens(2));
		putScore("UK", 3, 39);
		putScore("france", 3, 31);
		assertTrue(countryOpens(1));
		assertTrue(countryOpens(2));

		// With the scores reset, only the unlock flags can open the scenes. The flags outlive the
		// menu that set them, since fresh menus read them.
		putScore("UK", 3, 0);
		putScore("france", 3, 0);
		Menu_Select_Country menu = open(Menu_Select_Country.class, null);
		menu.setUnlock_FranceScene();
		menu.setUnlock_USScene();
		assertTrue(countryOpens(1));
		assertTrue(countryOpens(2));
	}

	@Test
	public void trackListShowsScoresOpensFirstTrackAndGoesBack() {
		Menu_List_Country list = openTrackList(0);
		assertEquals("UK SCENE", ((TextView) list.findViewById(R.id.textView3)).getText().toString());
		assertEquals("2", ((TextView) list.findViewById(R.id.coup_number)).getText().toString());
		// The UK scene lists four tracks.
		assertEquals(4, ((RecyclerView) list.findViewById(R.id.lvItems)).getAdapter().getItemCount());
		View first = row(list, R.id.lvItems, 0);
		// Track 0 needs more than 25. With no saved score, the row shows 0.
		assertEquals("To beat: 25", text(first, R.id.score));
		assertEquals("Your score: 0", text(first, R.id.scoreuser));

		// Track 1 stays locked until track 0's saved score beats 25.
		row(list, R.id.lvItems, 1).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(list.getString(R.string.unlockprevious), ShadowToast.getTextOfLatestToast());

		first.performClick();
		Intent game = started(list, MainActivity.class);
		// The game intent carries the track id, the bar title, the continent, the country index,
		// the score to beat as text, and a flag to show the entry dialog.
		assertEquals(0, game.getIntExtra("id", -1));
		assertEquals("FOREIGN BEGGARS Reach out", game.getStringExtra("titre_bar"));
		assertEquals("UK", game.getStringExtra("continent"));
		assertEquals(0, game.getIntExtra("country_item", -1));
		assertEquals("25", game.getStringExtra("scoretobeat"));
		assertTrue(game.getBooleanExtra("entryscreen", false));

		list = openTrackList(0);
		list.onBackPressed();
		started(list, Menu_Select_Country.class);
		assertTrue(list.isFinishing());

		// The Back key opens the country menu once, not again from its key-up.
		list = openTrackList(0);
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		started(list, Menu_Select_Country.class);
		// Back started the menu once; the key-up queued no second start.
		assertNull(shadowOf(list).getNextStartedActivity());

		// Set through one track list and read by a new one, so the unlimited flag outlives the
		// activity that set it.
		list.setInfinite_Coup();
		list = openTrackList(0);
		assertEquals(list.getString(R.string.infinity), ((TextView) list.findViewById(R.id.coup_number)).getText().toString());
	}

	@Test
	public void nextTrackUnlocksOnlyAboveTheScoreToBeat() {
		// A score equal to the one to beat is not enough: 25 keeps track 1 locked and 26 opens it.
		putScore("UK", 0, 25);
		Menu_List_Country list = openTrackList(0);
		assertEquals("Your score: 25", text(row(list, R.id.lvItems, 0), R.id.scoreuser));
		row(list, R.id.lvItems, 1).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());

		putScore("UK", 0, 26);
		list = openTrackList(0);
		row(list, R.id.lvItems, 1).performClick();
		assertEquals(1, started(list, MainActivity.class).getIntExtra("id", -1));

		// Laid out from a restored scroll position, the last row is bound first.
		putScore("UK", 2, 33);
		// The activity is only created, so the scroll below happens before the first layout and
		// binding begins at the last row.
		ActivityController<Menu_List_Country> restored = Robolectric.buildActivity(Menu_List_Country.class).create();
		RecyclerView tracks = restored.get().findViewById(R.id.lvItems);
		tracks.scrollToPosition(3);
		list = restored.start().resume().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		// findViewHolderForAdapterPosition is used because, after the scroll, the row for position
		// 3 is not child index 3. Track 3 opens from track 2's saved 33 even though rows 0 to 2
		// were not bound first.
		tracks.findViewHolderForAdapterPosition(3).itemView.performClick();
		assertEquals(3, started(list, MainActivity.class).getIntExtra("id", -1));
	}

	private static Store openStore() {
		Menu_Select_Country menu = open(Menu_Select_Country.class, null);
		menu.findViewById(R.id.button_store).performClick();
		return open(Store.class, started(menu, Store.class));
	}

	@Test
	public void storeGivesTriesForAVideoAndOnlyForReportedPurchases() {
		Store store = openStore();
		store.findViewById(R.id.buttonvideo).performClick();
		// The video grant adds 3 to the starting 2.
		assertEquals(5, store.getCoup_restant());

		store.findViewById(R.id.button_x500).performClick();
		store.findViewById(R.id.button_illimited).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The buy buttons only start the purchase flow; nothing is granted until
		// onProductPurchased runs.
		assertEquals(5, store.getCoup_restant());
		assertFalse(store.hasInfinite_Coup());

		// Called directly with null details, as after a reported purchase: 5 + 500 = 505.
		store.onProductPurchased(Menu_Select_Country.PRODUCT_X500, null);
		assertEquals(505, store.getCoup_restant());
		store.onProductPurchased(Menu_Select_Country.PRODUCT_ILLIMITED_NOADS, null);
		assertTrue(store.hasInfinite_Coup());
	}

	@Test
	public void storeOfflineShowsTheNetworkDialogAndGrantsNothing() {
		Store store = openStore();
		ConnectivityManager connectivity = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, each store button shows the network dialog instead of acting.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		for (int button : new int[] { R.id.buttonvideo, R.id.button_x500, R.id.button_illimited }) {
			// Resetting first means getLatestDialog reflects only this button's click.
			ShadowDialog.reset();
			store.findViewById(button).performClick();
			TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
			assertEquals(store.getString(R.string.network), message.getText().toString());
		}
		// All three offline clicks left the starting 2 tries unchanged.
		assertEquals(2, store.getCoup_restant());

		// Once tries are unlimited, the unlimited button does nothing, not even the network check.
		store.setInfinite_Coup();
		ShadowDialog.reset();
		store.findViewById(R.id.button_illimited).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
