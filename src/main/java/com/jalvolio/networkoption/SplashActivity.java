/*
 * Full-screen splash that opens the main activity after a three-second delay and then finishes.
 * Pausing the splash cancels the timer, and a back press stops the pending start.
 */
package com.jalvolio.networkoption;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends BaseActivity {

	Handler mHandler;
	boolean isActivityFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void onPause() {
		// Removing the callback keeps the main screen from opening while the splash is in the
		// background.
		if (mHandler != null)
			mHandler.removeCallbacks(startMainRunnable);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Each resume posts a fresh delay, so returning after a pause restarts the full 3000 ms
		// wait.
		mHandler = new Handler();
		mHandler.postDelayed(startMainRunnable, 3000);
		super.onResume();
	}

	Runnable startMainRunnable = new Runnable() {

		public void run() {
			// After a back press the pending start does nothing, so the main screen does not open.
			if (!isActivityFinished) {
				startIntent(SplashActivity.this, MainActivity.class);
				finish();
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Set for back only, before default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			isActivityFinished = true;
		return super.onKeyDown(keyCode, event);
	}
}
