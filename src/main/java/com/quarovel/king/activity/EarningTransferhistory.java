/*
 * Shows the signed-in user's balance transfer history. If the network is available, onCreate
 * starts TransferHistoryOperation, which opens a progress dialog and posts the user id in the
 * background. Back on the UI thread it parses the reply: flag "true" lists each object of the data
 * array through TransferHistoryAdapter, and any other flag toasts the server's message. onResume
 * sets Utils.checkFullscreen true and onDestroy sets it false.
 */
package com.quarovel.king.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.adapter.TransferHistoryAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarningTransferhistory extends AppCompatActivity {

    private TextView toolbar_title;
    ListView historyListView;
    private ArrayList<JSONObject> transferHistoryList ;


    private void findViews(){

        // This empty list is replaced by a fresh one each time a reply is parsed.
        transferHistoryList = new ArrayList<>();
        historyListView = (ListView) findViewById(R.id.lv_transferhistory);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_transferhistory);
        Utils.ShowFullScreenAd(getApplicationContext());
        Utils.BannerAdLoad((LinearLayout) findViewById(R.id.banner),(LinearLayout) findViewById(R.id.banner1),getApplicationContext());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Earning Transfer History");
        findViews();
        // With no network, no request is sent and the list stays empty.
        if(Utils.isNetworkAvailable(this,true)){
            new TransferHistoryOperation().execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.checkFullscreen = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        Utils.onDismiss();
        Utils.checkFullscreen = true;
        super.onResume();
    }


    /**
     * Runs the request off the UI thread, opening the dialog in onPreExecute and closing it in
     * showHistory via onPostExecute.
     */
    private class TransferHistoryOperation extends AsyncTask<Void, Void, String> {


        protected String requestHistory(Void... voids) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The request body carries one field, the saved user id.
            hashMap.put(Constants.user_unique_id, Preferences.getUserId());
            return Utils.ResponsePostMethod(Constants.BalanceTransferHistory, hashMap);
        }


        protected void showHistory(String s) {
            super.onPostExecute(s);
            try {
                // The dialog is dismissed before parsing, so it closes whether the reply succeeds
                // or fails.
                Utils.pdialog_dismiss();
                try {
                    transferHistoryList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    // The flag is compared as text. A missing flag key throws JSONException and
                    // leads to the load_failed toast, not the server message.
                    if (jsonObject.getString(Constants.flag).equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray(Constants.data);
                        for (int i=0;i<jsonArray.length();i++){
                            transferHistoryList.add(jsonArray.getJSONObject(i));
                        }
                        TransferHistoryAdapter recentAdapter = new TransferHistoryAdapter(EarningTransferhistory.this,transferHistoryList);
                        historyListView.setAdapter(recentAdapter);
                    }else {
                        Toast.makeText(EarningTransferhistory.this,jsonObject.getString(Constants.message),Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.ShowToast(getString(R.string.load_failed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {

            return requestHistory(params);
        }

        @Override
        protected void onPostExecute(String s) {

            showHistory(s);
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Opened here on the UI thread before doInBackground starts, and closed in
            // showHistory.
            Utils.pdialog(EarningTransferhistory.this);
        }

    }

}
