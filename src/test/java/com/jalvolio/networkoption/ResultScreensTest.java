/*
 * Drives each detail screen in Robolectric against faked system services and checks the rows its
 * list shows. Each test first sets state on the shadows of the telephony, connectivity, wifi or
 * bluetooth services, or on mocked network interfaces. It then builds the activity through setup.
 * rows reads the ListView's adapter back into "heading: information" strings, so assertions
 * compare plain text. Service state is set before the activity is built, because the rows are read
 * straight after setup.
 */
package com.jalvolio.networkoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

	/**
	 * Looks up a system service on the test application. Callers cast the result and change its
	 * shadow before opening a screen.
	 */
	static Object service(String name) {
		return RuntimeEnvironment.getApplication().getSystemService(name);
	}

	/** Each row the screen's list shows, as "heading: information". */
	static List<String> rows(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built through the adapter with no view to reuse, so every position is
			// inflated afresh rather than depending on which rows the ListView has laid out.
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.heading)).getText()
					+ ": "
					+ ((TextView) row.findViewById(R.id.information))
							.getText());
		}
		return rows;
	}

	/**
	 * Shorthand that builds a screen through setup and returns only its rows. Tests that also
	 * inspect the activity build it directly.
	 */
	static List<String> open(Class<? extends Activity> screen) {
		return rows(Robolectric.buildActivity(screen).setup().get());
	}

	@Test
	public void phoneScreenShowsTelephonyRows() {
		TelephonyManager telephony = (TelephonyManager) service(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		// The screen is expected to show a null line number as "Phone Number: Not Available" and a
		// null active network as "Roaming: No Connection".
		shadowOf(telephony).setLine1Number(null);
		shadowOf(telephony).setNetworkOperator("310026");
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		shadowOf((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ResultActivity1 activity = Robolectric
				.buildActivity(ResultActivity1.class).setup().get();
		List<String> rows = rows(activity);
		// containsAll ignores order and any extra rows. "IMEI: " expects nothing after the colon.
		assertTrue(rows.containsAll(Arrays.asList("Phone Type: GSM",
				"Roaming: No Connection", "Phone Number: Not Available",
				"MCC+MNC: 310026", "Net. Type: LTE", "IMEI: ")));
		// Of all the rows, this test fixes the position of only the last one.
		assertEquals("OS API Level: 35", rows.get(rows.size() - 1));
		// The action bar title is a custom view, expected to be a TextView holding the app name.
		View bar = activity.getSupportActionBar().getCustomView();
		assertEquals("Network Info", ((TextView) bar).getText());
	}

	@Test
	public void phoneScreenRoamingNumberAndShortOperatorCode() {
		TelephonyManager telephony = (TelephonyManager) service(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setLine1Number("5551234");
		// With an operator code of only three characters, the screen is expected to show no
		// MCC+MNC row at all; the loop below checks this row by row.
		shadowOf(telephony).setNetworkOperator("310");
		NetworkInfo network = ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.CONNECTED);
		// The active network's roaming flag drives the "Roaming: Yes" row checked below.
		network.setRoaming(true);
		shadowOf((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(network);
		List<String> rows = open(ResultActivity1.class);
		assertTrue(rows.contains("Roaming: Yes"));
		assertTrue(rows.contains("Phone Number: 5551234"));
		for (String row : rows)
			assertFalse(row, row.startsWith("MCC+MNC"));
	}

	@Test
	public void wifiScreenShowsWifiAndDhcpRows() {
		WifiManager wifi = (WifiManager) service(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:11:22:33:44:55");
		shadowOf(info).setSSID("home");
		// An empty BSSID is expected to produce no row, while the SSID is expected wrapped in
		// quotes.
		shadowOf(info).setBSSID("");
		shadowOf(info).setLinkSpeed(72);
		shadowOf(info).setRssi(-50);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		// The address int is read low byte first. 192, 0, 2 and 255 sit in bits 0–7, 8–15, 16–23
		// and 24–31, so they print as 192.0.2.255. The other DHCP address fields stay 0 and print
		// as 0.0.0.0.
		dhcp.ipAddress = 192 | 0 << 8 | 2 << 16 | 255 << 24;
		dhcp.leaseDuration = 3600;
		shadowOf(wifi).setDhcpInfo(dhcp);
		// assertEquals on the whole list fixes order as well as content, including the units Mbps,
		// dBm and s.
		assertEquals(Arrays.asList("MAC: 02:11:22:33:44:55",
				"SSID: \"home\"", "Link Speed: 72 Mbps", "Rssi: -50 dBm",
				"IP Address: 192.0.2.255", "Netmask: 0.0.0.0",
				"Gateway: 0.0.0.0", "Dns1: 0.0.0.0", "Dns2: 0.0.0.0",
				"Server Address: 0.0.0.0", "Lease Duration: 3600 s"),
				open(ResultActivity2.class));
	}

	@Test
	public void wifiScreenWithWifiOff() {
		((WifiManager) service(Context.WIFI_SERVICE)).setWifiEnabled(false);
		// With wifi disabled, the list is expected to hold a single message row and none of the
		// wifi fields.
		assertEquals(Arrays.asList("Information: Wifi not connected"),
				open(ResultActivity2.class));
	}

	@Test
	public void bluetoothScreenListsAdapterAndBondedDevices() {
		// The default adapter is configured through its shadow before the screen opens.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		adapter.setName("Phone");
		shadowOf(adapter).setAddress("00:11:22:33:44:55");
		BluetoothDevice device = ShadowBluetoothDevice
				.newInstance("AA:BB:CC:DD:EE:FF");
		shadowOf(device).setName("Headset");
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		// Known Devices counts the bonded set. Each bonded device is expected as one row whose
		// information spans three lines (name, MAC and bond state), with BOND_BONDED shown as
		// Paired.
		assertEquals(Arrays.asList("Device Name: Phone",
				"Bluetooth hardware address: 00:11:22:33:44:55",
				"Known Devices: 1", "Information Paired Device: Name: "
						+ "Headset\nMAC: AA:BB:CC:DD:EE:FF\nState: Paired"),
				open(ResultActivity3.class));
	}

	@Test
	public void bluetoothScreenWhenOffOrMissing() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		assertEquals(Arrays.asList("Information: Bluetooth not connected"),
				open(ResultActivity3.class));
		// Marking bluetooth unsupported is expected to change the message on a freshly opened
		// screen, so a disabled adapter and a missing one show different rows.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		assertEquals(
				Arrays.asList("Information: Device does not support bluetooth"),
				open(ResultActivity3.class));
	}

	@Test
	public void ipScreenShowsThisMachinesAddresses() throws Exception {
		// Builds the expected rows from the host's real interfaces by the rules the screen is
		// expected to follow. Loopback addresses are skipped. IPv4 hosts (no colon) are joined by
		// single newlines. IPv6 hosts are joined by blank lines, each written as "Address <host>
		// Name <scope>".
		String v4 = "", v6 = "";
		for (NetworkInterface intf : Collections.list(NetworkInterface
				.getNetworkInterfaces()))
			for (InetAddress addr : Collections.list(intf.getInetAddresses()))
				if (!addr.isLoopbackAddress()) {
					String host = addr.getHostAddress();
					// A host without '%' gets the interface name appended as its scope, and then
					// '%' becomes " Name ". For example, fe80:0:0:0:0:0:0:1%1 turns into "Address
					// fe80:0:0:0:0:0:0:1 Name 1".
					if (host.indexOf(':') < 0)
						v4 += (v4.isEmpty() ? "" : "\n") + host;
					else
						v6 += (v6.isEmpty() ? "" : "\n\n") + "Address "
								+ (host.indexOf('%') < 0 ? host + "%" + intf.getName()
										: host).replace("%", " Name ");
				}
		List<String> expected = new ArrayList<String>();
		if (!v4.isEmpty())
			expected.add("IPV4: " + v4);
		if (!v6.isEmpty())
			expected.add("IPV6: " + v6);
		// A machine with no non-loopback address is expected to show only the not-connected
		// message.
		if (expected.isEmpty())
			expected.add("Information: Network not connected");
		assertEquals(expected, open(ResultActivity5.class));

		// Two IPv4 addresses, and an IPv6 address with no '%' before a scoped one.
		final NetworkInterface wlan = mock(NetworkInterface.class);
		when(wlan.getName()).thenReturn("wlan0");
		// thenAnswer builds a fresh enumeration on each call, because an Enumeration can be walked
		// only once.
		when(wlan.getInetAddresses()).thenAnswer(call -> Collections.enumeration(
				Arrays.asList(InetAddress.getByName("192.0.2.1"),
						InetAddress.getByName("2001:db8::1"),
						InetAddress.getByName("fe80::1%1"),
						InetAddress.getByName("198.51.100.7"))));
		// The static mock of getNetworkInterfaces holds only inside this try block, so the
		// real-interface check above is not affected.
		try (MockedStatic<NetworkInterface> all = mockStatic(NetworkInterface.class)) {
			all.when(NetworkInterface::getNetworkInterfaces).thenAnswer(
					call -> Collections.enumeration(Arrays.asList(wlan)));
			// getHostAddress writes IPv6 uncompressed, so 2001:db8::1 is expected as
			// 2001:db8:0:0:0:0:0:1. Having no scope, it takes the interface name wlan0, while
			// fe80::1%1 keeps its own scope 1. Within each family, input order is kept.
			assertEquals(Arrays.asList("IPV4: 192.0.2.1\n198.51.100.7",
					"IPV6: Address 2001:db8:0:0:0:0:0:1 Name wlan0\n\n"
							+ "Address fe80:0:0:0:0:0:0:1 Name 1"),
					open(ResultActivity5.class));
		}
	}

	@Test
	public void backShowsTheInterstitialThenFinishes() {
		ResultActivity1 phone = Robolectric.buildActivity(
				ResultActivity1.class).setup().get();
		ResultActivity2 wifi = Robolectric.buildActivity(
				ResultActivity2.class).setup().get();
		// After setup the interstitial reports loaded. Pressing back on two different screens is
		// expected to leave each one's ad unloaded and each activity finishing.
		assertTrue(phone.mInterstitialAd.isLoaded());
		phone.onBackPressed();
		wifi.onBackPressed();
		assertFalse(phone.mInterstitialAd.isLoaded());
		assertFalse(wifi.mInterstitialAd.isLoaded());
		assertTrue(phone.isFinishing() && wifi.isFinishing());
	}
}
