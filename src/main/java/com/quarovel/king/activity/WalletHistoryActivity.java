/*
 * Fetches a list of history entries for the stored user from the backend and shows them in a list.
 * onCreate sets the layout, starts the ads, sets the toolbar title in a custom font, and runs the
 * WalletHistory task only when Utils.isNetworkAvailable reports a connection. The task shows a
 * progress dialog, posts the user id to historyPath on a background thread, and parses the JSON
 * reply back on the UI thread. When the reply's flag is "true", each element of its data array
 * goes into walletHistoryList and is bound through WalletHistoryAdapter; otherwise the server's
 * message is shown as a toast. Utils.checkFullscreen is set true in onResume and false in
 * onDestroy.
 */
package com.quarovel.king.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.TypefaceSpan;
import com.quarovel.king.adapter.WalletHistoryAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletHistoryActivity extends AppCompatActivity {

    ListView listView;
    /**
     * Replaced with a new list in findViews and again on every reply, so each adapter gets the
     * list built for its own response.
     */
    private ArrayList<JSONObject> walletHistoryList;
    private ImageButton btnBack;
    private TextView toolbar_title;
    /** Title and backend path; RechargeHistoryActivity lists the recharges the same way. */
    protected String historyTitle = "Wallet History", historyPath = Constants.withdrawalData;

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout;
     * called earlier, every view here would be null.
     */
    private void findViews() {
        walletHistoryList = new ArrayList<>();
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        listView = (ListView)findViewById(R.id.lv_wallethistory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_hitory);

        // An ad failure is caught and printed, so the screen still loads its list.
        try {
            Utils.ShowFullScreenAd(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.BannerAdLoad(
                (LinearLayout) findViewById(R.id.banner),
                (LinearLayout) findViewById(R.id.banner1),
                getApplicationContext());

        // Has to run before the title is set, since toolbar_title is assigned here.
        findViews();

        // The span runs from 0 to s.length(), so it covers the whole title; for "Wallet History"
        // that is characters 0 to 14.
        SpannableString s = new SpannableString(historyTitle);
        s.setSpan(new TypefaceSpan(this, "Sansation-Light.ttf"), 0, s.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        toolbar_title.setText(s);


        // Without a connection no task runs, so the list keeps no adapter and stays empty.
        if (Utils.isNetworkAvailable(WalletHistoryActivity.this, true)) {
            new WalletHistory().execute();
        }


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.checkFullscreen = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes this screen with finish() and reports the event as handled; any
        // other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else


            return super.onOptionsItemSelected(item);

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
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs off it, so the
     * network call never blocks the screen.
     */
    private class WalletHistory extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Utils.pdialog(WalletHistoryActivity.this);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            HashMap<String, String> map = new HashMap<>();
            map.put(Constants.user_unique_id, Preferences.getUserId());
            // historyPath is read at call time, so a subclass's value for that field picks the
            // endpoint.
            return Utils.ResponsePostMethod(historyPath, map);
        }

        @Override
        protected void onPostExecute(String postExecute) {
            super.onPostExecute(postExecute);
            try {

                // calling dismiss pdialog method.
                Utils.pdialog_dismiss();

                // The dialog is already dismissed here, so a parse failure below still closes it
                // and shows that the list could not be loaded.
                try {

                    walletHistoryList = new ArrayList<>();
                    JSONObject jsonObjectData = new JSONObject(postExecute);

                    // A reply without a flag key throws JSONException here and ends in the
                    // load_failed toast.
                    if (jsonObjectData.getString(Constants.flag).equals("true")) {

                        JSONArray jsonArray = jsonObjectData.getJSONArray(Constants.data);
                        // Elements are added in the reply's order; an empty array still sets an
                        // adapter, which shows no rows.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            walletHistoryList.add(jsonObject);
                        }

                        WalletHistoryAdapter walletHistoryAdapter = new WalletHistoryAdapter(WalletHistoryActivity.this, walletHistoryList);
                        listView.setAdapter(walletHistoryAdapter);
                    } else {

                        // A missing message key throws JSONException, which the catch below turns
                        // into the load_failed toast.
                        Utils.ShowToast(jsonObjectData.getString(Constants.message));

                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    Utils.ShowToast(getString(R.string.load_failed));
                }

            } catch (Exception e) {
                // Catches failures outside JSON parsing, such as from dismissing the dialog or
                // setting the adapter, so the callback never throws.
                e.printStackTrace();
            }
        }
    }
}
