/*
 * Binds a list of DrawerItem labels and icons into row_drawer rows and keeps one row highlighted.
 * getView reuses each row's DrawerItemHolder through its tag, fills in the name and icon, paints
 * the selected background on the row whose position equals mSelection, and records that row as
 * lastSelectedRow. setSelection stores the new position and swaps the backgrounds directly on the
 * two row views, so the highlight changes without rebinding the list.
 */
package com.quarovel.king.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.utils.Utils;

import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	Context context;
	List<DrawerItem> items;
	private View lastSelectedRow;

	int resourceId;
	/**
	 * Starts at 0, so the first row is highlighted until setSelection is called.
	 */
	private int mSelection = 0;

	public CustomDrawerAdapter(Context context, int resourceId,
			List<DrawerItem> items) {

		super(context, resourceId, items);

		this.context = context;
		this.items = items;
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		DrawerItemHolder drawerHolder = null;

		if (view == null) {
			// The cast requires the constructor's context to be an Activity; any other Context
			// throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			drawerHolder = new DrawerItemHolder();

			view = inflater.inflate(R.layout.row_drawer, parent, false);
			drawerHolder.rowLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
			drawerHolder.itemNameView = (TextView) view.findViewById(R.id.drawer_itemName);
			drawerHolder.iconView = (ImageView) view.findViewById(R.id.nd_icon);

			drawerHolder.itemNameView.setTypeface(Utils.SansationLightFont());


			view.setTag(drawerHolder);

		} else {
			drawerHolder = (DrawerItemHolder) view.getTag();

		}

		DrawerItem dItem = this.items.get(position);

		drawerHolder.itemNameView.setText(dItem.getItemName());
		drawerHolder.iconView.setImageResource(dItem.getImgResID());

		// Both branches set a background because a recycled row may still carry the highlight from
		// its earlier position.
		if (mSelection == position) {
			// Set the background of the view if it's the current selection
			drawerHolder.rowLayout.setBackgroundResource(R.drawable.drawer_row_selected);
			lastSelectedRow = drawerHolder.rowLayout;
		} else {
			drawerHolder.rowLayout.setBackgroundResource(R.drawable.drawer_row_unselected);
		}


		return view;
	}

	private static class DrawerItemHolder {
		LinearLayout rowLayout;
		TextView itemNameView;
		ImageView iconView;
	}

	// So we can set the current selection(and visually update the list row
	// background)
	public void setSelection(int position, View itemView) {
		mSelection = position;

		// Need to figure out which row is which color
		if (lastSelectedRow != null && itemView != null
				&& itemView != lastSelectedRow) {
			lastSelectedRow.setBackgroundResource(R.drawable.drawer_row_unselected);

			// Set this row to be the selected color
			itemView.setBackgroundResource(R.drawable.drawer_row_selected);
		}
		// Stored even when itemView is null, which makes the next call skip the swap.
		lastSelectedRow = itemView;
	}

}
