/*
 * Shows one ball image per slot: fire_ball when the slot's img_show_flag is "1" and ball when it
 * is "0". The row count is the arraySize passed to the constructor, not the list's size. addAll
 * swaps in a new list and asks the view to rebind, while the count stays at arraySize.
 */
package com.quarovel.king.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * getCount returns this, so the list must hold at least this many maps; with size 5 and a list
     * of 3, binding rows 3 and 4 throws IndexOutOfBoundsException, which getView catches.
     */
    private  int arraySize;
    private ArrayList<HashMap<String,String>> hashmapArrayList= new ArrayList<HashMap<String,String>>();
    private Context context;

    public ImageAdapter(Context context,ArrayList<HashMap<String,String>> hashmapArrayList, int size){
        this.hashmapArrayList=hashmapArrayList;
        this.context=context;
        this.arraySize=size;
        inflater = LayoutInflater.from(this.context);
    }

    public void addAll(ArrayList<HashMap<String,String>> hList){
        // Replaces the list rather than appending to it, and leaves arraySize as it was.
        hashmapArrayList = hList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arraySize;
    }

    @Override
    public Object getItem(int position) {
        return hashmapArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_image_home, parent, false);

            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        try {
            // A missing flag yields null and the NullPointerException is caught; like any value
            // other than "1" or "0", this leaves a recycled row showing its previous image.
            String flag =hashmapArrayList.get(position).get(Constants.img_show_flag);
            if(flag.equals("1")){
                viewHolder.wallpaperView.setImageResource(R.drawable.fire_ball);
            } else if (flag.equals("0")){
                viewHolder.wallpaperView.setImageResource(R.drawable.ball);
            }

        } catch (Exception e){
            e.printStackTrace();
        }



        return convertView;
    }

    private class MyViewHolder {

        ImageView wallpaperView;


        public MyViewHolder(View item) {

            wallpaperView = (ImageView) item.findViewById(R.id.ivWallpaper);
        }

    }

}
