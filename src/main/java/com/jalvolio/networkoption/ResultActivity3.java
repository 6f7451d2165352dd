/*
 * Lists Bluetooth adapter details and paired devices in a ListView, or a single information row
 * when the device has no adapter or the adapter is turned off. When the adapter is enabled, its
 * name and address appear if non-empty. A count of bonded devices follows, then one row per device
 * with its name, address and bond state.
 */
package com.jalvolio.networkoption;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jalvolio.networkoption.adapter.FrontFragmentAdapter;
import com.jalvolio.networkoption.object.FrontListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ResultActivity3 extends SherlockFragmentActivity {

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_result);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.action_bar);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		List<FrontListItem> frontListItems = new ArrayList<FrontListItem>();

		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();

		// A null default adapter means the hardware has no Bluetooth, and this must be checked
		// before isEnabled is called.
		if (mBluetoothAdapter == null) {

			FrontListItem bluetooth = new FrontListItem();
			bluetooth.setHeading("Information");
			bluetooth.setInformation("Device does not support bluetooth");
			frontListItems.add(bluetooth);

		} else if (!mBluetoothAdapter.isEnabled()) {

			// An adapter that exists but is off gets this row, and no device details are read.
			FrontListItem informationFrontListItem = new FrontListItem();
			informationFrontListItem.setHeading("Information");
			informationFrontListItem.setInformation("Bluetooth not connected");
			frontListItems.add(informationFrontListItem);

		} else {

			if (!TextUtils.isEmpty(mBluetoothAdapter.getName())) {
				FrontListItem deviceNameFrontListItem = new FrontListItem();
				deviceNameFrontListItem.setHeading("Device Name");
				deviceNameFrontListItem.setInformation(mBluetoothAdapter
						.getName());
				frontListItems.add(deviceNameFrontListItem);
			}

			if (!TextUtils.isEmpty(mBluetoothAdapter.getAddress())) {
				FrontListItem bluetoothHardwareAddressFrontListItem = new FrontListItem();
				bluetoothHardwareAddressFrontListItem
						.setHeading("Bluetooth hardware address");
				bluetoothHardwareAddressFrontListItem
						.setInformation(mBluetoothAdapter.getAddress());
				frontListItems.add(bluetoothHardwareAddressFrontListItem);
			}

			// Bonded devices are read only when the adapter is enabled.
			Set<BluetoothDevice> bondedDevices = mBluetoothAdapter
					.getBondedDevices();

			// With no bonded devices, neither the count row nor any device rows are added.
			if (bondedDevices.size() > 0) {

				FrontListItem knownDevices = new FrontListItem();
				knownDevices.setHeading("Known Devices");
				knownDevices.setInformation(String.valueOf(bondedDevices
						.size()));
				frontListItems.add(knownDevices);

				for (BluetoothDevice pairedDevice : bondedDevices) {
					FrontListItem device = new FrontListItem();
					device.setHeading("Information Paired Device");
					// Each device becomes one multi-line entry; a null name appears as the text
					// null.
					String info = "Name: " + pairedDevice.getName() + "\nMAC: "
							+ pairedDevice.getAddress();
					// The state line is appended only for the three known bond states; any other
					// value leaves just the name and MAC.
					switch (pairedDevice.getBondState()) {
					case BluetoothDevice.BOND_BONDED:
						info += "\nState: Paired";
						break;
					case BluetoothDevice.BOND_BONDING:
						info += "\nState: Pairing";
						break;
					case BluetoothDevice.BOND_NONE:
						info += "\nState: Not Paired";
						break;
					default:
						break;
					}

					device.setInformation(info);
					frontListItems.add(device);
				}

			}
		}

		// Rows keep their added order: adapter fields, then the count, then devices in the set's
		// iteration order.
		FrontFragmentAdapter frontFragmentAdapter = new FrontFragmentAdapter(
				this, frontListItems);

		ListView listView = (ListView) findViewById(R.id.list);

		listView.setAdapter(frontFragmentAdapter);
	}
}
