/*
 * Turns an array of mipmap names into image rows using the multi_adapter layout. The count is the
 * array's length, an item is the name at that position and its id is the position. getView reuses
 * a cached MyViewHolder and resolves the name to a drawable on every bind.
 */
package com.quarovel.king.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quarovel.king.R;

public class MultiAdapter extends BaseAdapter {
    Context context;
    String[] items;
    private LayoutInflater inflater;

    /**
     * Takes an Activity but keeps it only as a Context, which is all the resource lookups and the
     * inflater need.
     */
    public MultiAdapter(Activity context, String[] items){
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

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
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.multi_adapter, parent, false);

            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // Resolved again on each bind, since a recycled row may now show another name; 0 results
        // when no mipmap matches.
        viewHolder.imageResId = context.getResources().getIdentifier(items[position], "mipmap", context.getPackageName());
        viewHolder.image_gif.setImageResource(viewHolder.imageResId);
        return convertView;
    }

    private class MyViewHolder {
        int imageResId;
        private ImageView image_gif;

        public MyViewHolder(View item) {

            image_gif = (ImageView) item.findViewById(R.id.image_gif);
        }

    }
}
