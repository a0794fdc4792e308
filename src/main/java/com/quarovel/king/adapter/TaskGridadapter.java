/*
 * Shows a grid of images named by a string array, resolving each name to a mipmap drawable when
 * its cell is bound. getView inflates row_task_grid only when no view can be reused and caches the
 * cell's views in a MyViewHolder through the view's tag. The count is the array's length, an item
 * is the name at that position and its id is the position.
 */
package com.quarovel.king.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarovel.king.R;
import com.quarovel.king.fragment.HomeFragment;

public class TaskGridadapter extends BaseAdapter {
    Context context;
    String[] items;
    private LayoutInflater inflater;
    HomeFragment fragment;


    public TaskGridadapter(Context context, String[] items) {

        this.context = context;
        this.items = items;


        // The inflater comes from the context's system service, so any Context can be passed in.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return items.length;
    }

    @Override
    public Object getItem(int position) {

        return items[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder viewHolderData;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_task_grid, parent, false);

            viewHolderData = new MyViewHolder(convertView);
            convertView.setTag(viewHolderData);

        } else {

            viewHolderData = (MyViewHolder) convertView.getTag();
        }
        // Looked up on every bind because a recycled cell may now show another name; getIdentifier
        // gives 0 when no mipmap has that name.
        viewHolderData.imageResId = context.getResources().getIdentifier(items[position], "mipmap", context.getPackageName());
        viewHolderData.gridImage.setImageResource(viewHolderData.imageResId);

        return convertView;
    }

    private class MyViewHolder {
        ImageView gridImage;
        int imageResId;
        LinearLayout rowLayout;


        public MyViewHolder(View item) {

            gridImage = (ImageView) item.findViewById(R.id.ivTaskGrid);
            rowLayout = (LinearLayout) item.findViewById(R.id.llTaskgrid_row);


        }

    }
}
