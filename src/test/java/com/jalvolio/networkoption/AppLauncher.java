package com.jalvolio.networkoption;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start: mvn -q test -Dtest=AppLauncher [-Dtap=<a menu button's text>]. Launches the
 * splash in Robolectric, lets its 3 s pass and prints the screen that shows, then the one a tap
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class)
				.setup().get();
		// Must cover the splash's 3 s delay; otherwise nothing is started yet and next() fails on
		// a null intent.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		Activity main = next(splash);
		String tap = System.getProperty("tap");
		if (tap != null) {
			ArrayList<View> found = new ArrayList<View>();
			// Matches views whose text contains the given text, ignoring case.
			main.findViewById(android.R.id.content).findViewsWithText(found,
					tap, View.FIND_VIEWS_WITH_TEXT);
			// Throws if nothing matches; with several matches the first in tree order is tapped.
			found.get(0).performClick();
			next(main);
		}
	}

	/** Opens the activity that the given one started, and prints what it shows. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The started intent is passed on, so the new screen sees the same extras.
		Activity activity = Robolectric
				.buildActivity(
						Class.forName(intent.getComponent().getClassName())
								.asSubclass(Activity.class), intent).setup()
				.get();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.findViewById(android.R.id.content));
		return activity;
	}

	static void print(View view) {
		// AdapterView is tested before ViewGroup because it is one; asking the adapter prints
		// every row, laid out or not.
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; i < adapter.getCount(); i++)
				print(adapter.getView(i, null, (ViewGroup) view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView) {
			// Buttons are TextViews, so their labels print too.
			System.out.println(((TextView) view).getText());
		}
	}
}
