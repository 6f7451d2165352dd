// Stand-in for Google Mobile Ads' AdListener (an ad service, not on Maven Central): only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
