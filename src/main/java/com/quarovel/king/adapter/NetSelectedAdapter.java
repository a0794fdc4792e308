/*
 * Shows an array of strings in row_net_selected rows, set in the Sansation Light font. The context
 * comes from Powerfullbattleship.getAppContext rather than from the caller, so only the array has
 * to be passed in. getView reuses a cached MyViewHolder and only resets the text on each bind.
 */
package com.quarovel.king.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarovel.king.Powerfullbattleship;
import com.quarovel.king.R;
import com.quarovel.king.utils.Utils;

public class NetSelectedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private String[] arrayString;
    public NetSelectedAdapter(String[] arrayString){
        this.arrayString = arrayString;
        context = Powerfullbattleship.getAppContext();
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return arrayString.length;
    }

    @Override
    public Object getItem(int i) {
        return arrayString[i];
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.row_net_selected, viewGroup, false);

            viewHolder = new MyViewHolder(view);
            view.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) view.getTag();
        }
        viewHolder.tvNetSelected.setText(arrayString[i]);
        return view;
    }

    private class MyViewHolder{

        private TextView tvNetSelected;

        public MyViewHolder(View item){
            // The font is set once per inflated row here, so binding a recycled row only changes
            // its text.
            tvNetSelected = (TextView)item.findViewById(R.id.tvNetSelected);
            tvNetSelected.setTypeface(Utils.SansationLightFont());
        }

    }
}
