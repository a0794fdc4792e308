package com.quarovel.king.adapter;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Received balance rows: amount, the sender's mobile number, date and status, as in the wallet
 * history.
 */
public class ReceiveHistoryAdapter extends WalletHistoryAdapter {

    public ReceiveHistoryAdapter(Activity context, ArrayList<JSONObject> JsonObjList) {
        // Every row is built by WalletHistoryAdapter; this subclass adds no behaviour of its own.
        super(context, JsonObjList);
    }
}
