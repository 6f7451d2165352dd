/*
 * Lists Wi-Fi connection details and DHCP-assigned addresses in a ListView when Wi-Fi is enabled,
 * or a single information row when it is disabled. Text fields appear only when present, numeric
 * fields appear whenever the info object exists, and intToIP turns the DHCP integers into dotted
 * addresses. An interstitial ad is loaded at start and shown on back, and closing it ends the
 * activity.
 */
package com.jalvolio.networkoption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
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

public class ResultActivity2 extends SherlockFragmentActivity {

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
		mInterstitialAd.loadAd(adRequest);

		List<FrontListItem> frontListItems = new ArrayList<FrontListItem>();

		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The check is on Wi-Fi being enabled, not connected; the else branch's message is shown
		// only when Wi-Fi is disabled.
		if (wifiManager.isWifiEnabled()) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			// Each text field is added only if it is non-null and non-empty, so a missing value
			// drops its row instead of showing a blank.
			if (wifiInfo != null
					&& !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
				FrontListItem macFrontListItem = new FrontListItem();
				macFrontListItem.setHeading("MAC");
				macFrontListItem.setInformation(wifiInfo.getMacAddress());
				frontListItems.add(macFrontListItem);
			}

			if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
				FrontListItem ssidFrontListItem = new FrontListItem();
				ssidFrontListItem.setHeading("SSID");
				ssidFrontListItem.setInformation(wifiInfo.getSSID());
				frontListItems.add(ssidFrontListItem);
			}

			if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getBSSID())) {
				FrontListItem bssidFrontListItem = new FrontListItem();
				bssidFrontListItem.setHeading("BSSID");
				bssidFrontListItem.setInformation(wifiInfo.getBSSID());
				frontListItems.add(bssidFrontListItem);
			}

			// Link speed and RSSI have no empty check and are added whenever the info object
			// exists, with Mbps and dBm units appended.
			if (wifiInfo != null) {
				FrontListItem linkSpeedFrontListItem = new FrontListItem();
				linkSpeedFrontListItem.setHeading("Link Speed");
				linkSpeedFrontListItem.setInformation(String.valueOf(wifiInfo
						.getLinkSpeed()) + " Mbps");
				frontListItems.add(linkSpeedFrontListItem);
			}

			if (wifiInfo != null) {
				FrontListItem rssiFrontListItem = new FrontListItem();
				rssiFrontListItem.setHeading("Rssi");
				rssiFrontListItem.setInformation(String.valueOf(wifiInfo
						.getRssi()) + " dBm");
				frontListItems.add(rssiFrontListItem);
			}

			// Each DHCP row depends only on this object being non-null, and each address goes
			// through intToIP.
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

			if (dhcpInfo != null) {
				FrontListItem ipAddressFrontListItem = new FrontListItem();
				ipAddressFrontListItem.setHeading("IP Address");
				ipAddressFrontListItem.setInformation(intToIP(dhcpInfo.ipAddress));
				frontListItems.add(ipAddressFrontListItem);
			}

			if (dhcpInfo != null) {
				FrontListItem netmaskFrontListItem = new FrontListItem();
				netmaskFrontListItem.setHeading("Netmask");
				netmaskFrontListItem.setInformation(intToIP(dhcpInfo.netmask));
				frontListItems.add(netmaskFrontListItem);
			}

			if (dhcpInfo != null) {
				FrontListItem gatewayFrontListItem = new FrontListItem();
				gatewayFrontListItem.setHeading("Gateway");
				gatewayFrontListItem.setInformation(intToIP(dhcpInfo.gateway));
				frontListItems.add(gatewayFrontListItem);
			}

			if (dhcpInfo != null) {
				FrontListItem dns1FrontListItem = new FrontListItem();
				dns1FrontListItem.setHeading("Dns1");
				dns1FrontListItem.setInformation(intToIP(dhcpInfo.dns1));
				frontListItems.add(dns1FrontListItem);
			}

			if (dhcpInfo != null) {
				FrontListItem dns2FrontListItem = new FrontListItem();
				dns2FrontListItem.setHeading("Dns2");
				dns2FrontListItem.setInformation(intToIP(dhcpInfo.dns2));
				frontListItems.add(dns2FrontListItem);
			}

			if (dhcpInfo != null) {
				FrontListItem serverAddressFrontListItem = new FrontListItem();
				serverAddressFrontListItem.setHeading("Server Address");
				serverAddressFrontListItem
						.setInformation(intToIP(dhcpInfo.serverAddress));
				frontListItems.add(serverAddressFrontListItem);
			}

			if (dhcpInfo != null) {
				FrontListItem leaseDurationFrontListItem = new FrontListItem();
				leaseDurationFrontListItem.setHeading("Lease Duration");
				// The lease duration is shown as a raw number of seconds with an s suffix.
				leaseDurationFrontListItem.setInformation(String
						.valueOf(dhcpInfo.leaseDuration) + " s");
				frontListItems.add(leaseDurationFrontListItem);
			}

		} else {

			FrontListItem informationFrontListItem = new FrontListItem();
			informationFrontListItem.setHeading("Information");
			informationFrontListItem.setInformation("Wifi not connected");
			frontListItems.add(informationFrontListItem);

		}

		// Rows appear in the order added: Wi-Fi fields first, then DHCP fields.
		FrontFragmentAdapter frontFragmentAdapter = new FrontFragmentAdapter(
				this, frontListItems);

		ListView listView = (ListView) findViewById(R.id.list);

		listView.setAdapter(frontFragmentAdapter);

		// Closing the interstitial finishes the activity, completing the back press it
		// intercepted.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Shows the ad in place of leaving when one is loaded; otherwise falls back to the default
		// back handling.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			super.onBackPressed();
		}
	}

	private String intToIP(int i) {

		// Masking each shifted value with 0xFF drops the sign bits that the arithmetic shift
		// copies in for the top byte.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}
}
