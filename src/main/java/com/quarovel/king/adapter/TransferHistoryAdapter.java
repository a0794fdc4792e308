package com.quarovel.king.adapter;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Earning transfer rows: amount, mobile number, date and status, as in the wallet history.
 */
public class TransferHistoryAdapter extends WalletHistoryAdapter {

    public TransferHistoryAdapter(Activity context, ArrayList<JSONObject> JsonObjList) {
        // WalletHistoryAdapter builds every row; this subclass only gives transfer lists their own
        // type.
        super(context, JsonObjList);
    }
}
