/*
 * Shows the current user's withdrawal history in a ListView, with pull-to-refresh. onCreate starts
 * the first WalletHistory task after a network check. findViews binds the list and a swipe
 * listener that starts the same task again. Each run posts the stored user id and, on success,
 * puts a new WalletHistoryAdapter over a newly built list. The swipe layout field decides whether
 * a progress dialog is shown. Resume and destroy set the shared Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quarovel.king.R;
import com.quarovel.king.adapter.WalletHistoryAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaytmTransactionFragment extends Fragment {
    /**
     * Replaced on each reply, so it holds only the rows of the latest response.
     */
    private ArrayList<JSONObject> walletHistoryList;
    private ListView lvWalletHistory;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public PaytmTransactionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_paytm_transaction, container, false);
        findViews(rootView);
        return rootView;
    }

    private void findViews(View view) {
        walletHistoryList=new ArrayList<>();
        lvWalletHistory=(ListView)view.findViewById(R.id.lvWalletHistory);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view. findViewById(R.id.main_swipe);
        // Pulling down reruns the request when the network check passes.
        mSwipeRefreshLayout.setOnRefreshListener(new
                                                         SwipeRefreshLayout.OnRefreshListener() {
                                                             @Override
                                                             public void onRefresh() {
                                                                 if (Utils.isNetworkAvailable(getActivity(), true)) {
                                                                     new WalletHistory().execute();
                                                                 }
                                                             }
                                                         }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.isNetworkAvailable(getActivity(), true)) {
            // This first load starts before onCreateView, which is why onPreExecute finds the
            // swipe layout still unbound.
            new WalletHistory().execute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.checkFullscreen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.checkFullscreen = true;
    }


    private class WalletHistory extends AsyncTask<Void,Void,String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Null only for the run started from onCreate, since findViews has not yet run. That
            // run gets a dialog, while swipe runs use the refresh spinner.
            if (mSwipeRefreshLayout == null) {
            Utils.pdialog(getActivity());}
        }

        @Override
        protected String doInBackground(Void... params) {
            HashMap<String, String> dataToSend = new HashMap<>();
            // Identifies the user so the server can return only this user's withdrawals.
            dataToSend.put(Constants.user_unique_id, Preferences.getUserId());
            return Utils.ResponsePostMethod(Constants.withdrawalData, dataToSend);
        }
        @Override
        protected void onPostExecute(String response) {
                super.onPostExecute(response);
                try {
                    // Called on every run, whether the run came from a swipe or not. When no
                    // refresh is showing, this leaves the view unchanged.
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Also runs after swipe runs, where no dialog was opened.
                    Utils.pdialog_dismiss();
                    try {
                        walletHistoryList=new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        // getString reports a JSON boolean true as "true", so both true and "true"
                        // select the success branch.
                        if (jsonObject.getString(Constants.flag).equals("true") ) {

                                JSONArray jsonArray = jsonObject.getJSONArray(Constants.data);
                                // A non-object element makes getJSONObject throw. The catch then
                                // only logs it and keeps the previous adapter.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    walletHistoryList.add(jsonArray.getJSONObject(i));
                                }
                                WalletHistoryAdapter walletHistoryAdapter=new WalletHistoryAdapter(getActivity(), walletHistoryList);
                                lvWalletHistory.setAdapter(walletHistoryAdapter);

                        } else {
                            // The server's message is shown when the flag is not "true". If
                            // message is absent, getString throws into the catch below.
                            Utils.ShowToast(jsonObject.getString(Constants.message));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
