/*
 * Lists apps with a name, a referral code, an icon and a copy button. getView reuses a cached
 * MyViewHolder, sets the name and code, finds the icon as a mipmap named after the app name with
 * spaces removed and lowercased, and attaches a listener that puts the code on the clipboard and
 * shows a toast. The ClipboardManager is obtained once in the constructor and shared by all rows.
 */
package com.quarovel.king.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreAppAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity context;
    private ArrayList<HashMap<String, String>> hashList = new ArrayList<>();
    private ClipboardManager myClipboard;
    private ClipData myClip;



    public MoreAppAdapter(Activity context, ArrayList<HashMap<String,String>> hashList){
        // Taken from the constructor argument, which is why it can run before this.context is
        // assigned.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.hashList=hashList;
        this.context=context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return hashList.size();
    }

    @Override
    public Object getItem(int position) {
        return hashList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_more_app, parent, false);

            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        HashMap<String, String > hashMap =hashList.get(position);
        try {
            viewHolder.tvAppName.setText(hashMap.get(Constants.name));
            viewHolder.tvRefferCode.setText(hashMap.get(Constants.refrell_code));

            // Only literal spaces are removed, so "Battle Ship" becomes "battleship"; a null name
            // throws NullPointerException, which skips the icon and listener and leaves a recycled
            // row with its earlier ones.
            String name = hashMap.get(Constants.name).replace(" ", "").toLowerCase();
            // Returns 0 when no mipmap has the derived name.
            int image_id = context.getResources().getIdentifier(name,
                    "mipmap", context.getPackageName());
            viewHolder.ivAppName.setImageResource(image_id);
            viewHolder.ibtnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is read from hashList at click time, so the entry at that position
                    // then is copied; "text" is only the clip's label.
                    myClip = ClipData.newPlainText("text", hashList.get(position).get(Constants.refrell_code));
                    myClipboard.setPrimaryClip(myClip);

                    Toast.makeText(context, "Copy to Chipboard." ,
                            Toast.LENGTH_SHORT).show();
                }
            });



        } catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    private class MyViewHolder {

        private LinearLayout llytMain;
        private ImageView ivAppName;
        private TextView tvAppName, tvRefferCode;
        private ImageButton ibtnCopy;


        public MyViewHolder(View item) {
            llytMain = (LinearLayout) item.findViewById(R.id.llytMain);
            ivAppName = (ImageView) item.findViewById(R.id.ivAppName);
            tvAppName = (TextView) item.findViewById(R.id.tvAppName);
            tvRefferCode = (TextView) item.findViewById(R.id.tvRefferCode);
            ibtnCopy = (ImageButton) item.findViewById(R.id.ibtnCopy);

            // The font is applied once, when the row is inflated, not on each bind.
            Utils.setSegoeprFont(llytMain);
        }

    }



}
