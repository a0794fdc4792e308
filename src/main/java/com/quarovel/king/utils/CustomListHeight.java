package com.quarovel.king.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class CustomListHeight {
    static int scratch=0;
    /**
     * Sets the list's height to the sum of its rows so that every row fits without the list
     * scrolling itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // AT_MOST the list's width, so a row's text wraps as it does in the list.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Reuses the previous row view when the adapter supports it.
            listItem = listAdapter.getView(i, listItem, listView);

            if(i==0){
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 is UNSPECIFIED, so each row is measured at its full height.
            listItem.measure(desiredWidth,0);


            totalHeight += listItem.getMeasuredHeight();
        }
        Log.e("total H","H:-"+totalHeight);
        ViewGroup.LayoutParams params = listView.getLayoutParams();


        // Rows plus one divider between each pair. For example, three 100px rows with 2px dividers
        // give 300 + 2*2 = 304; no rows give 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
