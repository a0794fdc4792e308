package com.quarovel.king.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.quarovel.king.utils.Constants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group cells: the name and mobile number of each user who joined under this one.
 */
public class GroupAdapter extends NotificationAdapter {

  public GroupAdapter(Activity context, ArrayList<JSONObject> JsonObjList) {
    super(context, JsonObjList);
  }

  @Override
  protected void bind(JSONObject JsonObj, TextView tvTitle, TextView tvDetail) throws JSONException {
    // Only the row layout is shared. A group cell has no date, so the notification's date parsing
    // is not applied.
    tvTitle.setText(JsonObj.getString(Constants.name));
    tvDetail.setText(JsonObj.getString(Constants.mobile_no));
  }
}
