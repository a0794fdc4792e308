/*
 * Sets a GridView's height from its items. It measures each adapter item at the column width and
 * sums the heights. It then scales and halves that sum for two columns, adds the caller's extra
 * pixels and applies the result through the layout params.
 */
package com.quarovel.king.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class CustomGridHeight {
    static int scratch=0;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setListViewHeightBasedOnChildren(GridView listView,int extraHeight) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // AT_MOST the column width, so an item's text wraps as it does in the grid.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getColumnWidth(), View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);

            if(i==0){
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A height spec of 0 is UNSPECIFIED, so each item reports its full wanted height.
            listItem.measure(desiredWidth,0);


            totalHeight += listItem.getMeasuredHeight();
        }
        Log.e("total H","H:-"+totalHeight);
        ViewGroup.LayoutParams params = listView.getLayoutParams();


        // Scaled sum of item heights, halved for the two-column grid
        int scaledHeight = (int) (totalHeight / 1.2);

        // Four 120px items: 480 / 1.2 = 400, (400 + 3) / 2 = 201. With no items, (0 - 1) / 2
        // truncates to 0, leaving only extraHeight.
        int gridHeight = (scaledHeight + listAdapter.getCount() - 1) / 2;
        params.height = gridHeight+extraHeight;
        Log.e("height",":-"+gridHeight);

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
