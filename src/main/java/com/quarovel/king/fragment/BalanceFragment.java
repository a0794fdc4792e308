/*
 * Loads the user's balance breakdown from the server and shows it in seven text views. The fetch
 * runs in onCreate and again on every pull-to-refresh, each time through a new GetEarning task.
 * The first fetch can start before the views exist, so onPreExecute shows a progress dialog only
 * when mSwipeRefreshLayout is still null. The response handler stops the refresh spinner,
 * dismisses the dialog and fills the fields when the flag is true. It may also update the shared
 * Utils.blockUser flag and the stored maximum ad-click count.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceFragment extends Fragment implements View.OnClickListener {

    private TextView tvEarning,tvTotalEarning,tvReferral,tvPaytm,tvEarningreceive,tvearningtransfer,tvrecharge;
    private LinearLayout llytMain;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so this first request starts while the view fields
        // are still null.
        if (Utils.isNetworkAvailable(getActivity(),true)) {
            new GetEarning().execute();
        }
    }

    private void findViews(View view) {
        llytMain = (LinearLayout)view.findViewById(R.id.llytMain);
        tvTotalEarning = (TextView)view.findViewById(R.id.tvTotalEarning);
        tvEarning = (TextView)view.findViewById(R.id.tvEarning);
        tvReferral = (TextView)view.findViewById(R.id.tvReferral);
        tvPaytm = (TextView)view.findViewById(R.id.tvPaytm);
        tvEarningreceive = (TextView)view.findViewById(R.id.tvEarningreceive);
        tvearningtransfer = (TextView)view.findViewById(R.id.tvearningtransfer);
        tvrecharge = (TextView)view.findViewById(R.id.tvrecharge);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.main_swipe);
        // Each pull starts a new GetEarning task. The spinner shown by SwipeRefreshLayout takes
        // the place of the progress dialog, because the layout is no longer null by then.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(getActivity(),true)) {
                    new GetEarning().execute();
                }
            }
        });
        // Only the total gets the light typeface. setSegoeprFont then applies its font to the
        // whole layout.
        tvTotalEarning.setTypeface(Utils.SansationLightFont());
        Utils.setSegoeprFont(llytMain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Runs one balance request. The network call happens off the main thread, and the response is
     * handled on the main thread.
     */
    private class GetEarning extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return requestBalance(params);
        }

        @Override
        protected void onPostExecute(String content) {
            handleBalanceResponse(content);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Before the views exist (first load from onCreate) show the progress dialog instead
            if (mSwipeRefreshLayout == null) {
                Utils.pdialog(getActivity());
            }
        }

        /**
         * Sends only the stored user id, and returns the raw response string for the handler to
         * parse.
         */
        protected String requestBalance(Void... params) {
            HashMap<String, String> nameValuePairs = new HashMap<>();
            nameValuePairs.put(Constants.user_unique_id, Preferences.getUserId());
            return Utils.ResponsePostMethod(Constants.getUserBalance,nameValuePairs);
        }

        /**
         * First stops the pull-to-refresh spinner and dismisses any progress dialog, then parses
         * the response. The inner catch handles malformed or incomplete JSON. The outer catch
         * absorbs any other exception, such as one raised by a view call.
         */
        protected void handleBalanceResponse(String response) {
            super.onPostExecute(response);
            try {
            mSwipeRefreshLayout.setRefreshing(false);
            Utils.pdialog_dismiss();

                try {
                    JSONObject JsonObj = new JSONObject(response);
                    // flag is read as a JSON boolean. When it is true, all seven fields must be
                    // present, or the JSONException stops the filling partway through.
                    if (JsonObj.getBoolean(Constants.flag)) {
                        tvTotalEarning.setText(JsonObj.getString(Constants.main_balance));
                        tvEarning.setText(JsonObj.getString(Constants.earning));
                        tvReferral.setText(JsonObj.getString(Constants.referral_earning));
                        tvPaytm.setText(JsonObj.getString(Constants.wallet));
                        tvearningtransfer.setText(JsonObj.getString(Constants.transfer));
                        tvEarningreceive.setText(JsonObj.getString(Constants.receive));
                        tvrecharge.setText(JsonObj.getString(Constants.recharge));

                        // block_status is optional. When it is present, it overwrites the shared
                        // static Utils.blockUser, which other screens can read.
                        if (JsonObj.has(Constants.block_status)) {
                            Utils.blockUser = JsonObj.getBoolean(Constants.block_status);
                        }
                    } else {
                        Utils.ShowToast(JsonObj.getString(Constants.message));
                    }

                    // Checked whether or not flag was true, so a failure response can still update
                    // the stored ad-click limit.
                    if(JsonObj.has(Constants.max_click)) {
                      Preferences.setMaxAdClick(JsonObj.getInt(Constants.max_click));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared full-screen flag is true while this fragment is resumed and is reset when the
        // fragment is destroyed.
        Utils.checkFullscreen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.checkFullscreen = true;
    }
}
