/*
 * Binds FrontListItem objects to list rows by writing each item's heading and information into the
 * two text views of one row layout. The wrapped list supplies the item for each position.
 */
package com.jalvolio.networkoption.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvolio.networkoption.R;
import com.jalvolio.networkoption.object.FrontListItem;

import java.util.List;

/**
 * Shows each item as one row, heading above its value; a null value shows as an empty line.
 */
public class FrontFragmentAdapter extends ArrayAdapter<FrontListItem> {

	public FrontFragmentAdapter(Context context, List<FrontListItem> items) {
		super(context, R.layout.front_list_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row that scrolled off screen comes back as convertView and is reused, so only a null
		// one is inflated. attachToRoot is false because the ListView adds the row itself.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.front_list_item, parent, false);
		FrontListItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.heading)).setText(item
				.getHeading());
		((TextView) convertView.findViewById(R.id.information)).setText(item
				.getInformation());
		return convertView;
	}
}
