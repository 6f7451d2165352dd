/*
 * Covers the splash delay, the main menu's routing and the About screen's intents in Robolectric.
 * Time moves only when the test calls idle on the main looper, so delayed posts fire only once the
 * test advances the clock past them. Started activities are read back from each activity's shadow
 * rather than launched.
 */
package com.jalvolio.networkoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

	/**
	 * Runs every main-looper task that falls due within the next ms milliseconds.
	 */
	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void splashOpensMainAfterThreeSecondsAndFinishes() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class)
				.create().start().resume().get();
		// Waiting 2999 ms and then 1 ms pins the start of MainActivity to exactly the 3000 ms
		// mark. Nothing has started one millisecond before, and at the mark the intent is sent and
		// the splash finishes.
		idle(2999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(1);
		assertEquals(MainActivity.class.getName(), shadowOf(splash)
				.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashPauseCancelsTheStartAndResumeRestartsTheWait() {
		ActivityController<SplashActivity> controller = Robolectric
				.buildActivity(SplashActivity.class).setup();
		// Pausing 2000 ms in must drop the pending start. After resume the full 3000 ms runs again
		// from zero, not the remaining 1000 ms, as the 2999 ms check shows.
		idle(2000);
		controller.pause();
		idle(3000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.resume();
		idle(2999);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		idle(1);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void splashBackKeepsMainFromOpeningButOtherKeysDoNot() {
		SplashActivity back = Robolectric.buildActivity(SplashActivity.class)
				.setup().get();
		SplashActivity volume = Robolectric.buildActivity(SplashActivity.class)
				.setup().get();
		// Back and volume-up go to separate splashes. After the full 3000 ms, only the splash that
		// got back is still unfinished, so the back key alone stops the timed start.
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		volume.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		idle(3000);
		assertFalse(back.isFinishing());
		assertTrue(volume.isFinishing());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		// buttons and screens are parallel arrays, and each index pairs a button id with the
		// activity its click must start. getNextStartedActivity consumes each intent, so the next
		// check sees only the next click.
		int[] buttons = { R.id.phone, R.id.wifi, R.id.bluetooth,
				R.id.ipAddress, R.id.aboutUs };
		Class<?>[] screens = { ResultActivity1.class, ResultActivity2.class,
				ResultActivity3.class, ResultActivity5.class,
				AboutUsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main)
					.getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutUsTapsStartEmailChooserAndLink() {
		AboutUsActivity about = Robolectric.buildActivity(
				AboutUsActivity.class).setup().get();
		about.findViewById(R.id.contact).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		// The contact tap is expected to wrap a send intent of type message/rfc822 in a chooser,
		// so the recipient is read from the inner intent's EXTRA_EMAIL array.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertEquals("info@company.example",
				email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		about.findViewById(R.id.linkText).performClick();
		Intent link = shadowOf(about).getNextStartedActivity();
		// The link tap is expected to start a plain view intent whose data is the site address.
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.company.example", link.getDataString());
	}

	@Test
	public void displayToastShowsTextOrStringResource() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		// displayToast accepts either a literal string or a string resource id. The resource form
		// is expected to resolve to the app name text.
		main.displayToast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		main.displayToast(R.string.app_name);
		assertEquals("Network Info", ShadowToast.getTextOfLatestToast());
	}
}
