/*
 * Robolectric tests that check app start and the screens that lead to the country menu. The first
 * test checks that the running application is ParseApplication and that a Vungle ad is playable.
 * The shared helper then checks Splash, PopupEnd and Popup_ResultPoint the same way: each shows
 * the splash picture, then starts Menu_Select_Country and finishes once its own delay has passed
 * on the main looper.
 */
package com.milatix.hiphoplyricshero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Shows the splash picture, and opens the country menu only once the delay has passed. */
	private void assertOpensCountryMenuAfter(Class<? extends Activity> screen, long delayMillis) {
		Activity activity = Robolectric.buildActivity(screen).create().get();
		ImageView image = activity.findViewById(R.id.splash);
		assertEquals(R.drawable.hiphophero, shadowOf(image.getBackground()).getCreatedFromResId());

		// Idle one millisecond short of the delay (2500 gives 2499 ms): nothing may have started
		// yet, which proves the delay is not shorter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis - 1));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// This last millisecond reaches the delay exactly, so the posted switch to the country
		// menu must run now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(Menu_Select_Country.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appStartSetsUpAdsAndSplashOpensCountryMenu() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ParseApplication);
		// VunglePub.isAdPlayable returns true only after init was called, so this proves the
		// application set up Vungle at start.
		assertTrue(ParseApplication.vunglePub.isAdPlayable());
		assertOpensCountryMenuAfter(Splash.class, 2500);
	}

	@Test
	public void endPopupsOpenCountryMenuAfterFourSeconds() {
		assertOpensCountryMenuAfter(PopupEnd.class, 4000);
		// Each call builds a fresh activity, so the two popups are timed independently.
		assertOpensCountryMenuAfter(Popup_ResultPoint.class, 4000);
	}
}
