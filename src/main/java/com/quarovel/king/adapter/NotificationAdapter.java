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

/**
 * Notification rows: the text and its date, one JSONObject per row.
 */
public class NotificationAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  private ArrayList<JSONObject> JsonObjList;

  public NotificationAdapter(Activity context, ArrayList<JSONObject> JsonObjList) {
    this.JsonObjList = JsonObjList;
    inflater = LayoutInflater.from(context);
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
    return position;
  }

  @Override
  public View getView(int pos, View view, ViewGroup viewGroup) {
    MyViewHolder mViewHolder;
    if (view == null) {
      view = inflater.inflate(R.layout.row_notification, viewGroup, false);
      mViewHolder = new MyViewHolder(view);
      view.setTag(mViewHolder);
    } else {
      mViewHolder = (MyViewHolder) view.getTag();
    }
    JSONObject JsonObj = JsonObjList.get(pos);
    try {
      mViewHolder.tvNotification.setText(JsonObj.getString(Constants.notification));
      // Dates come as "/Date(<millis>)/", as in the wallet history.
      mViewHolder.tvDate.setText(Utils.getMilliSecondsToDate(
          JsonObj.getString(Constants.date).replace("/Date(", "").replace(")/", ""), "dd-MMM-yyyy"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }

  private class MyViewHolder {
    private TextView tvNotification, tvDate;

    public MyViewHolder(View convertView) {
      tvNotification = (TextView) convertView.findViewById(R.id.tvNotification);
      tvDate = (TextView) convertView.findViewById(R.id.tvDate);
      Utils.setFontStyles1((LinearLayout) convertView.findViewById(R.id.llytMain));
    }
  }
}
