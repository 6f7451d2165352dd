/*
 * Shows the main menu and opens one detail screen per button. onCreate inflates the layout and
 * registers this activity as the click listener of all five buttons. onClick then maps the tapped
 * view's id to the activity class it passes to startIntent.
 */
package com.jalvolio.networkoption;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class MainActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		findViewById(R.id.phone).setOnClickListener(this);
		findViewById(R.id.wifi).setOnClickListener(this);
		findViewById(R.id.bluetooth).setOnClickListener(this);
		findViewById(R.id.ipAddress).setOnClickListener(this);
		findViewById(R.id.aboutUs).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id outside the five cases falls through the switch, and no screen starts.
		switch (v.getId()) {
		case R.id.phone:
			startIntent(this, ResultActivity1.class);
			break;
		case R.id.wifi:
			startIntent(this, ResultActivity2.class);
			break;
		case R.id.bluetooth:
			startIntent(this, ResultActivity3.class);
			break;
		case R.id.ipAddress:
			startIntent(this, ResultActivity5.class);
			break;
		case R.id.aboutUs:
			startIntent(this, AboutUsActivity.class);
			break;
		}
	}
}
