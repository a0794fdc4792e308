/*
 * Shows help questions with their replies, one JSONObject per row. getView inflates
 * row_help_history only when no view can be reused, caches the row's views in MyViewHolder through
 * the view's tag, then fills the question from the Help key and the answer from the Reply key and
 * applies the Segoepr font over the row's layout.
 */
package com.quarovel.king.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The initial empty list is replaced by the constructor's argument, so the adapter holds the
     * caller's list; later changes by the caller appear once notifyDataSetChanged is called.
     */
    private ArrayList<JSONObject> JsonObjList= new ArrayList<JSONObject>();
    private Activity context;

    public HelpHistoryAdapter(Activity context, ArrayList<JSONObject> JsonObjList){
        this.JsonObjList=JsonObjList;
        this.context=context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return JsonObjList.size();
    }

    @Override
    public Object getItem(int position) {
        return JsonObjList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_help_history, parent, false);

            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        JSONObject jsonObject=JsonObjList.get(position);

        // A missing Help or Reply key throws before the remaining fields are set, so a recycled
        // row keeps its previous text there, and font styling is skipped.
        try {

            viewHolder.tvQue.setText(jsonObject.getString(Constants.Help));
            viewHolder.tvViewAnswer.setText(jsonObject.getString(Constants.Reply));

            Utils.setSegoeprFont(viewHolder.helpLayout);
        } catch (JSONException e){
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    private class MyViewHolder {


        private TextView tvQue, tvViewAnswer;
        LinearLayout helpLayout;

        public MyViewHolder(View item) {


            tvViewAnswer = (TextView) item.findViewById(R.id.tvViewAnswer);
            tvQue = (TextView) item.findViewById(R.id.tvQue);
            helpLayout=(LinearLayout)item.findViewById(R.id.help_hi_liner);
        }

    }

}
