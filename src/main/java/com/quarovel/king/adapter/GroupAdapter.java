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
 * Group cells: the name and mobile number of each user who joined under this one.
 */
public class GroupAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  private ArrayList<JSONObject> JsonObjList;

  public GroupAdapter(Activity context, ArrayList<JSONObject> JsonObjList) {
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
      view = inflater.inflate(R.layout.row_group, viewGroup, false);
      mViewHolder = new MyViewHolder(view);
      view.setTag(mViewHolder);
    } else {
      mViewHolder = (MyViewHolder) view.getTag();
    }
    JSONObject JsonObj = JsonObjList.get(pos);
    try {
      mViewHolder.tvName.setText(JsonObj.getString(Constants.name));
      mViewHolder.tvMobileNo.setText(JsonObj.getString(Constants.mobile_no));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }

  private class MyViewHolder {
    private TextView tvName, tvMobileNo;

    public MyViewHolder(View convertView) {
      tvName = (TextView) convertView.findViewById(R.id.tvName);
      tvMobileNo = (TextView) convertView.findViewById(R.id.tvMobileNo);
      Utils.setFontStyles1((LinearLayout) convertView.findViewById(R.id.llytMain));
    }
  }
}
