/*
 * Shows one row per wallet-history entry, and each entry is a JSONObject from the list handed to
 * the constructor. getView reuses a recycled row when one is given, and inflates a new row and
 * builds a MyViewHolder otherwise. It then fills the amount, mobile number, formatted date and a
 * status label from the entry's fields. The adapter keeps the caller's list reference, so getCount
 * and getItem always read the current contents of that list.
 */
package com.quarovel.king.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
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

public class WalletHistoryAdapter extends BaseAdapter {

  private Activity context;
  private LayoutInflater inflater;
  private ArrayList<JSONObject> JsonObjList = new ArrayList<>();

  /**
   * Replaces the empty default list with the caller's list reference, so the list passed in is the
   * one the adapter reads.
   */
  public WalletHistoryAdapter(Activity context, ArrayList<JSONObject> JsonObjList) {
    this.JsonObjList = JsonObjList;
    this.context = context;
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
    // Every row reports id 0, so code that needs a row's identity should use its position.
    return 0;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public View getView(int pos, View view, ViewGroup viewGroup) {

    MyViewHolder mViewHolder;
    // A null view means nothing can be recycled, so the row is inflated and its holder is stored
    // as the tag. Later calls get the holder back with getTag and skip the findViewById lookups.
    if (view == null) {
      view = inflater.inflate(R.layout.row_wallet_history, viewGroup, false);
      mViewHolder = new MyViewHolder(view);
      view.setTag(mViewHolder);
    } else {
      mViewHolder = (MyViewHolder) view.getTag();
    }

    JSONObject JsonObj = JsonObjList.get(pos);
    try {

      mViewHolder.tvAmount.setText(JsonObj.getString(Constants.amount));
      mViewHolder.tvMobileNo.setText(JsonObj.getString(Constants.mobile_no));
      // The raw value is wrapped, so both markers are removed to leave the milliseconds. For
      // example, "/Date(1500000000000)/" becomes "1500000000000", which is then formatted as day,
      // short month and year.
      mViewHolder.tvDate.setText(Utils.getMilliSecondsToDate(
          JsonObj.getString(Constants.date).replace("/Date(", "").replace(")/", ""), "dd-MMM-yyyy"));

      String status = JsonObj.getString(Constants.status);
      // Only the three exact values "Success", "Pending" and "Fail" are matched. Any other status
      // leaves the label text and background that the recycled row already had.
      if (status.equals("Success")) {
        mViewHolder.tvStatus.setText(context.getString(R.string.Success));
        mViewHolder.tvStatus
            .setBackground(context.getResources().getDrawable(R.drawable.success_bg));
      } else if (status.equals("Pending")) {
        mViewHolder.tvStatus.setText(context.getString(R.string.Pending));
        mViewHolder.tvStatus
            .setBackground(context.getResources().getDrawable(R.drawable.pending_bg));
      } else if (status.equals("Fail")) {
        mViewHolder.tvStatus.setText(context.getString(R.string.Fail));
        mViewHolder.tvStatus.setBackground(null);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }

  /**
   * Holds one row's looked-up views, so a recycled row can be refilled without searching the
   * layout again.
   */
  private class MyViewHolder {
    private LinearLayout llytMain;
    private TextView tvAmount, tvStatus, tvMobileNo, tvDate;

    public MyViewHolder(View convertView) {
      //Linear Layout
      llytMain = (LinearLayout) convertView.findViewById(R.id.llytMain);
      tvMobileNo = (TextView) convertView.findViewById(R.id.tvMobileNo);
      tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
      tvDate = (TextView) convertView.findViewById(R.id.tvDate);
      tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

      // The font is set once, when the row is inflated, and reused rows keep it.
      Utils.setSegoeprFont(llytMain);
    }
  }
}
