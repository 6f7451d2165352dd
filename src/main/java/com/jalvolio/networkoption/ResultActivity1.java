/*
 * Builds a list of telephony, connectivity and build details, one heading and value per row, and
 * shows it in a ListView through the adapter. Every value is read once in onCreate, so the list
 * does not refresh while the screen stays open. An interstitial ad is requested at start. A back
 * press shows the ad when it is loaded and closing the ad ends the activity; otherwise back
 * behaves normally.
 */
package com.jalvolio.networkoption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvolio.networkoption.adapter.FrontFragmentAdapter;
import com.jalvolio.networkoption.object.FrontListItem;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity1 extends SherlockFragmentActivity {
	/**
	 * Created and loaded in onCreate, then read by onBackPressed, which relies on it being
	 * non-null.
	 */
	InterstitialAd mInterstitialAd;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_result);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.action_bar);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts at creation so the ad has time to become ready before the user presses
		// back.
		mInterstitialAd.loadAd(adRequest);

		List<FrontListItem> frontListItems = new ArrayList<FrontListItem>();
		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		FrontListItem phoneType = new FrontListItem();
		phoneType.setHeading("Phone Type");
		// Any phone type outside the four listed cases shows as UNKNOWN.
		switch (mngr.getPhoneType()) {
		case (TelephonyManager.PHONE_TYPE_CDMA):
			phoneType.setInformation("CDMA");
			break;
		case (TelephonyManager.PHONE_TYPE_GSM):
			phoneType.setInformation("GSM");
			break;
		case (TelephonyManager.PHONE_TYPE_SIP):
			phoneType.setInformation("SIP");
			break;
		case (TelephonyManager.PHONE_TYPE_NONE):
			phoneType.setInformation("NONE");
			break;
		default:
			phoneType.setInformation("UNKNOWN");
			break;
		}
		frontListItems.add(phoneType);

		FrontListItem roaming = new FrontListItem();
		roaming.setHeading("Roaming");
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		if ((activeNetwork == null) || !activeNetwork.isConnected())
			roaming.setInformation("No Connection");
		else {
			NetworkInfo info = connManager.getActiveNetworkInfo();
			if (info.isRoaming()) {
				roaming.setInformation("Yes");
			} else {
				roaming.setInformation("No");
			}
		}
		frontListItems.add(roaming);

		FrontListItem phoneNumber = new FrontListItem();
		phoneNumber.setHeading("Phone Number");
		String number = mngr.getLine1Number();
		// A null number and an empty number both show Not Available; otherwise the number is read
		// again for display.
		if (number == null || number.length() <= 0)
			phoneNumber.setInformation("Not Available");
		else
			phoneNumber.setInformation(mngr.getLine1Number());
		frontListItems.add(phoneNumber);

		FrontListItem operator = new FrontListItem();
		operator.setHeading("Operator Name");
		// Operator name and country ISO are taken straight from the telephony service, with no
		// empty check.
		operator.setInformation(mngr.getNetworkOperatorName());
		frontListItems.add(operator);

		FrontListItem country = new FrontListItem();
		country.setHeading("Country");
		country.setInformation(mngr.getNetworkCountryIso());
		frontListItems.add(country);

		String networkOperator = mngr.getNetworkOperator();
		// MCC is the first three digits, MNC the rest
		if (networkOperator != null && networkOperator.length() > 3) {
			// For example, "310260" gives mcc "310" and mnc "260", and the row shows "310260"; a
			// string of three characters or fewer adds no row.
			String mcc = networkOperator.substring(0, 3);
			String mnc = networkOperator.substring(3);
			FrontListItem networkOperatorFrontListItem = new FrontListItem();
			networkOperatorFrontListItem.setHeading("MCC+MNC");
			networkOperatorFrontListItem
					.setInformation(mcc + mnc);
			frontListItems.add(networkOperatorFrontListItem);
		}

		int networkType = mngr.getNetworkType();
		FrontListItem networkTypeFrontListItem = new FrontListItem();
		networkTypeFrontListItem.setHeading("Net. Type");
		// This switch has no default, so a type not among the cases leaves the row's information
		// unset while the row is still added.
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			networkTypeFrontListItem.setInformation("1xRTT");
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			networkTypeFrontListItem.setInformation("CDMA");
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			networkTypeFrontListItem.setInformation("EDGE");
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			networkTypeFrontListItem.setInformation("EVDO rev. 0");
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			networkTypeFrontListItem.setInformation("EVDO rev. A");
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			networkTypeFrontListItem.setInformation("EVDO rev. B");
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			networkTypeFrontListItem.setInformation("GPRS");
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			networkTypeFrontListItem.setInformation("HSDPA");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			networkTypeFrontListItem.setInformation("HSPA");
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			networkTypeFrontListItem.setInformation("HSUPA");
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			networkTypeFrontListItem.setInformation("UMTS");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			networkTypeFrontListItem.setInformation("HSPA+");
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			networkTypeFrontListItem.setInformation("iDen");
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			networkTypeFrontListItem.setInformation("eHRPD");
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			networkTypeFrontListItem.setInformation("LTE");
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			networkTypeFrontListItem.setInformation("Unknown");
			break;
		}
		frontListItems.add(networkTypeFrontListItem);

		FrontListItem imei = new FrontListItem();
		imei.setHeading("IMEI");
		// Device id, subscriber id and Android id are shown exactly as returned, without the empty
		// check used for the phone number.
		imei.setInformation(mngr.getDeviceId());
		frontListItems.add(imei);

		FrontListItem imsi = new FrontListItem();
		imsi.setHeading("IMSI");
		imsi.setInformation(mngr.getSubscriberId());
		frontListItems.add(imsi);

		FrontListItem id = new FrontListItem();
		id.setHeading("Android Id");
		id.setInformation(Secure.getString(getContentResolver(),
				Secure.ANDROID_ID));
		frontListItems.add(id);

		FrontListItem brand = new FrontListItem();
		brand.setHeading("BRAND");
		brand.setInformation(Build.BRAND);
		frontListItems.add(brand);

		FrontListItem modelProd = new FrontListItem();
		modelProd.setHeading("Model (and Product)");
		// Shown as MODEL (PRODUCT), with a space before the parenthesis.
		modelProd.setInformation(Build.MODEL + " (" + Build.PRODUCT + ")");
		frontListItems.add(modelProd);

		FrontListItem version = new FrontListItem();
		version.setHeading("RELEASE");
		version.setInformation(Build.VERSION.RELEASE);
		frontListItems.add(version);

		FrontListItem osVersion = new FrontListItem();
		osVersion.setHeading("OS Version");
		// Kernel version from os.version followed by the incremental build in parentheses with no
		// space, for example 3.10.0(1234).
		osVersion.setInformation(System.getProperty("os.version") + "("
				+ Build.VERSION.INCREMENTAL + ")");
		frontListItems.add(osVersion);

		FrontListItem osApiLevel = new FrontListItem();
		osApiLevel.setHeading("OS API Level");
		osApiLevel.setInformation(String.valueOf(Build.VERSION.SDK_INT));
		frontListItems.add(osApiLevel);

		// Row order in the list follows the order of the add calls above.
		FrontFragmentAdapter frontFragmentAdapter = new FrontFragmentAdapter(
				this, frontListItems);

		ListView listView = (ListView) findViewById(R.id.list);

		listView.setAdapter(frontFragmentAdapter);

		// Closing the shown ad finishes the activity, completing the back navigation that
		// onBackPressed replaced with the ad.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// When the ad is loaded, the press shows it instead of leaving, and the listener then
		// finishes on close. Without a loaded ad, back leaves at once.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			super.onBackPressed();
		}
	}

}
