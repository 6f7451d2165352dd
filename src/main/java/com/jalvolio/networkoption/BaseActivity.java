/*
 * Shared base activity with helpers that launch another activity by class and show short toasts
 * from either a string or a string resource.
 */
package com.jalvolio.networkoption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class BaseActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void startIntent(Activity activity, Class<?> activityclass) {
		Intent intent = new Intent(activity, activityclass);
		startActivity(intent);
	}

	public void displayToast(String string) {
		Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Resolves the resource id to its text first; both toast helpers use the application context.
	 */
	public void displayToast(int resId) {
		Toast.makeText(getApplicationContext(), getResources().getString(resId),
				Toast.LENGTH_SHORT).show();
	}

}
