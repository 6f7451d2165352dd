// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not on Maven Central): it shows no
// ad; loadAd makes it loaded, and show() unloads it and tells the listener it was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once; real ads wait for the user.
	 */
	public void show() {
		loaded = false;
		if (adListener != null)
			adListener.onAdClosed();
	}
}
