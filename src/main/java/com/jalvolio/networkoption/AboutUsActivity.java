/*
 * Shows a full-screen about page whose two tappable texts hand work to other apps: the contact
 * text opens a chooser for composing an email to a fixed address, and the link text opens a web
 * address in a viewer app.
 */
package com.jalvolio.networkoption;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jalvolio.networkoption.widget.AutofitTextView;

public class AboutUsActivity extends SherlockFragmentActivity {

	AutofitTextView contactText, linkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_about_us);

		contactText = (AutofitTextView) findViewById(R.id.contact);
		linkText = (AutofitTextView) findViewById(R.id.linkText);

		contactText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "info@company.example" });
				// The message/rfc822 type narrows the chooser to apps that handle email.
				intent.setType("message/rfc822");
				// Any exception from launching the chooser is caught and ignored, so the tap then
				// has no effect.
				try {
					startActivity(Intent.createChooser(intent,
							"Sending File..."));
				} catch (Exception e) {

				}

			}
		});

		linkText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String url = "http://www.company.example";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});
	}

}
