/*
 * Shows a list of image names, each resolved at bind time to a mipmap drawable of that name.
 * getView reuses a MyViewHolder cached in the row's tag, sets the image, and attaches a click
 * listener that opens ShowImageActivity with the row's position in the "position" extra. The count
 * and items come straight from the array given to the constructor, and an item's id is its
 * position.
 */
package com.quarovel.king.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarovel.king.R;
import com.quarovel.king.activity.ShowImageActivity;
import com.quarovel.king.fragment.HomeFragment;

public class Homeadapter extends BaseAdapter {
    Context context;
    String[] images;
    private LayoutInflater inflater;
    HomeFragment fragment;

    public Homeadapter(Context context, String[] Images) {

        this.context = context;
        this.images = Images;


        // The inflater comes from the context's system service, so any Context works here.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return images.length;
    }

    @Override
    public Object getItem(int position) {

        return images[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder viewHolderData;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_imagelist, parent, false);

            viewHolderData = new MyViewHolder(convertView);
            convertView.setTag(viewHolderData);

        } else {

            viewHolderData = (MyViewHolder) convertView.getTag();
        }
        // getIdentifier returns 0 when no mipmap has that name, so each entry must be a resource
        // name without extension; for example "img1" resolves to R.mipmap.img1.
        viewHolderData.imageResId = context.getResources().getIdentifier(images[position], "mipmap", context.getPackageName());
        viewHolderData.imageView.setImageResource(viewHolderData.imageResId);
        // A new listener is attached on every bind, so a recycled row opens the position it now
        // shows and not the one it was inflated for.
        viewHolderData.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent showImageIntent = new Intent(context, ShowImageActivity.class);
                showImageIntent.putExtra("position", position);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity, such as the application context.
                showImageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(showImageIntent);

            }
        });

        return convertView;
    }

    private class MyViewHolder {
        ImageView imageView;
        LinearLayout container;
        int imageResId;

        public MyViewHolder(View item) {

            imageView = (ImageView) item.findViewById(R.id.iv_imagegif);
            container = (LinearLayout) item.findViewById(R.id.ll_imageadapter);
        }

    }
}
