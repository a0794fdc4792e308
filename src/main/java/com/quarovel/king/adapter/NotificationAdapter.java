/*
 * Backs a list with an ArrayList of JSONObjects, inflating one two-line row per item and reusing
 * recycled rows through a holder kept in the view tag. getView delegates the text to bind, which
 * subclasses override to show other fields. A JSONException there is only logged, leaving the row
 * with whatever text it showed before.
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

/**
 * Two-line rows, one JSONObject per row: a notification's text above its date. GroupAdapter shows
 * its cells in the same row.
 */
public class NotificationAdapter extends BaseAdapter {

  private LayoutInflater inflater;
  /**
   * The list itself is held, so changes made to it show once the adapter is notified.
   */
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
    // Ids are just positions, so they are not stable when items are added or removed.
    return position;
  }

  /** Fills the two lines of a row from its JSONObject. */
  protected void bind(JSONObject JsonObj, TextView tvTitle, TextView tvDetail) throws JSONException {
    tvTitle.setText(JsonObj.getString(Constants.notification));
    // Dates come as "/Date(<millis>)/", as in the wallet history.
    tvDetail.setText(Utils.getMilliSecondsToDate(
        JsonObj.getString(Constants.date).replace("/Date(", "").replace(")/", ""), "dd-MMM-yyyy"));
  }

  @Override
  public View getView(int pos, View view, ViewGroup viewGroup) {
    MyViewHolder mViewHolder;
    // A null view means there is no row to recycle, so a new one is inflated and its holder stored
    // as the tag for later calls.
    if (view == null) {
      view = inflater.inflate(R.layout.row_two_lines, viewGroup, false);
      mViewHolder = new MyViewHolder(view);
      view.setTag(mViewHolder);
    } else {
      mViewHolder = (MyViewHolder) view.getTag();
    }
    try {
      bind(JsonObjList.get(pos), mViewHolder.tvTitle, mViewHolder.tvDetail);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }

  private class MyViewHolder {
    private TextView tvTitle, tvDetail;

    public MyViewHolder(View convertView) {
      tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
      tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
      // The font is applied once when the holder is made; recycled rows keep it.
      Utils.setSegoeprFont((LinearLayout) convertView.findViewById(R.id.llytMain));
    }
  }
}
