/*
 * Shows the device's non-loopback IPv4 and IPv6 addresses gathered from every network interface,
 * each family as one list row. A single information row is shown instead when neither family
 * yields an address. getIPAddress walks the interfaces and their addresses once per call, so
 * onCreate scans them twice, once per family.
 */
package com.jalvolio.networkoption;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jalvolio.networkoption.adapter.FrontFragmentAdapter;
import com.jalvolio.networkoption.object.FrontListItem;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ResultActivity5 extends SherlockFragmentActivity {

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_result);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.action_bar);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		List<FrontListItem> frontListItems = new ArrayList<FrontListItem>();

		// A null result means no address of that family was found.
		FrontListItem ipV4Address = getIPAddress(true);
		if (ipV4Address != null)
			frontListItems.add(ipV4Address);

		FrontListItem ipV6Address = getIPAddress(false);
		if (ipV6Address != null)
			frontListItems.add(ipV6Address);

		// Only when both families come back null does the list stay empty and get this row.
		if (frontListItems.size() == 0) {
			FrontListItem ipAddressFrontListItem = new FrontListItem();
			ipAddressFrontListItem.setHeading("Information");
			ipAddressFrontListItem.setInformation("Network not connected");
			frontListItems.add(ipAddressFrontListItem);
		}

		FrontFragmentAdapter frontFragmentAdapter = new FrontFragmentAdapter(
				this, frontListItems);

		ListView listView = (ListView) findViewById(R.id.list);

		listView.setAdapter(frontFragmentAdapter);
	}

	/**
	 * Returns null when nothing matched; otherwise the heading is IPV4 or IPV6 according to the
	 * flag.
	 */
	public static FrontListItem getIPAddress(boolean useIPv4) {
		String head = "", ipAddress = "";

		try {
			List<NetworkInterface> interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf
						.getInetAddresses());
				for (InetAddress addr : addrs) {
					// Loopback addresses are skipped in both families.
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress();
						// IPv6 addresses contain ':'
						boolean isIPv4 = sAddr.indexOf(':') < 0;

						if (useIPv4) {
							if (isIPv4) {
								head = "IPV4";
								// A line break separates successive IPv4 addresses.
								if (ipAddress.length() > 0)
									ipAddress += "\n";
								ipAddress += sAddr;
							}
						} else {
							if (!isIPv4) {
								head = "IPV6";
								// address and interface name are separated by '%'
								String[] splited = sAddr.split("%");
								// IPv6 entries are separated by a blank line; an entry looks like
								// Address fe80::1 Name wlan0.
								if (ipAddress.length() > 0)
									ipAddress += "\n\n";
								// An IPv6 address without '%' takes the interface's name.
								ipAddress += "Address " + splited[0] + " Name "
										+ (splited.length > 1 ? splited[1] : intf.getName());
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// On an exception the scan stops, but any addresses collected before it are still
			// returned.
			ex.printStackTrace();
		}
		FrontListItem frontListItem = null;
		if (ipAddress.length() > 0 && !ipAddress.equalsIgnoreCase("Address ")) {
			frontListItem = new FrontListItem();
			frontListItem.setHeading(head);
			frontListItem.setInformation(ipAddress);
		}
		return frontListItem;
	}

}
