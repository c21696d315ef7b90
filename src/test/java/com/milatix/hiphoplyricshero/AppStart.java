/*
 * Prints what a cold start shows, run by Robolectric as a JUnit test that asserts nothing. It
 * resolves the package's launch intent and builds that activity. It then advances the main looper
 * 2.5 seconds so the splash's delayed start fires, and builds the activity the splash started.
 * Finally it prints each laid-out country row's title and picture resource name, then the store
 * button's text.
 */
package com.milatix.hiphoplyricshero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command, not a test: Robolectric is the host. It starts the app as the
 * launcher would (ParseApplication, then the manifest's launcher activity), waits out the splash
 * and prints what the screen it opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = start(launch);
		System.out.println("Started " + app.getClass().getSimpleName() + ", then " + splash.getClass().getSimpleName());
		// The idle must outlast the splash delay. Otherwise getNextStartedActivity returns null
		// and the next start fails on the intent's component.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

		Activity menu = start(shadowOf(splash).getNextStartedActivity());
		System.out.println("After 2.5 s: " + menu.getClass().getSimpleName());
		RecyclerView rows = menu.findViewById(R.id.countries);
		// Only rows the RecyclerView has laid out are children, so rows below the visible area
		// would not be printed.
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			int picture = shadowOf(((android.widget.ImageView) row.findViewById(R.id.imageView)).getDrawable())
					.getCreatedFromResId();
			System.out.println("  " + ((TextView) row.findViewById(R.id.textView)).getText() + "  ["
					+ app.getResources().getResourceEntryName(picture) + "]");
		}
		System.out.println("  [" + ((Button) menu.findViewById(R.id.button_store)).getText() + "]");
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The class name comes from the intent's component, so the intent must be explicit. setup
		// drives the activity through create, start, post-create, resume and visible.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
