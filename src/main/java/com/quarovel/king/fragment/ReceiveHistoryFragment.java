/*
 * Loads the user's balance receive history and shows each record in a ListView. The request starts
 * in onCreateView right after findViews, so the list view is bound before the reply can arrive.
 * ReceiveHistoryOperation shows a progress dialog and posts the stored user id. It then fills a
 * fresh list and sets a new ReceiveHistoryAdapter, or shows the server message when the flag is
 * not "true". Resume and destroy set the shared Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.adapter.ReceiveHistoryAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveHistoryFragment extends Fragment {
    /**
     * Null until the first reply; after that it is replaced on each reply.
     */
    private ArrayList<JSONObject> receiveHistoryList;
    ListView lvReceiveHistory;
    LinearLayout mainLayout;
    /**
     * The inflated view is kept in a field as well as returned from onCreateView.
     */
    View rootView;

    public ReceiveHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_recharge_history, container, false);
        findViews(rootView);
        // Because the fetch starts here, each re-creation of the view, for example when returning
        // from the back stack, triggers a new request.
        if (Utils.isNetworkAvailable(getActivity(), true)) {
            new ReceiveHistoryOperation().execute();
        }
        return rootView;
    }
    private void findViews(View view) {
        lvReceiveHistory=(ListView)view.findViewById(R.id.lvreceiveHistory);
        mainLayout=(LinearLayout)view.findViewById(R.id.llytMain);
        Utils.setSegoeprFont(mainLayout);
    }

    private  class ReceiveHistoryOperation extends AsyncTask<Void, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays open until onPostExecute dismisses it as its first step.
            Utils.pdialog(getActivity());}

        protected String doInBackground(Void... arg0) {
            HashMap<String, String> dataToSend = new HashMap<>();
            // Sends the stored user id so the server can return this user's records.
            dataToSend.put(Constants.user_unique_id, Preferences.getUserId());
            return Utils.ResponsePostMethod(Constants.BalanceReceiveHistory,dataToSend);
        }
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                Utils.pdialog_dismiss();
                try {
                    // Rebuilt before parsing. The adapter changes only when parsing succeeds, so a
                    // failure keeps the old rows on screen.
                    receiveHistoryList=new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // getString reads a JSON boolean true as "true", so either form counts as
                    // success.
                    if (jsonObject.getString(Constants.flag).equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray(Constants.data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            receiveHistoryList.add(jsonArray.getJSONObject(i));
                        }
                        ReceiveHistoryAdapter receiveHistoryAdapter = new ReceiveHistoryAdapter(getActivity(), receiveHistoryList);
                        lvReceiveHistory.setAdapter(receiveHistoryAdapter);

                    } else {
                        // If message is missing, getString throws and the catch below shows that
                        // the list could not be loaded.
                        Toast.makeText(getActivity(),jsonObject.getString(Constants.message), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getString here needs the fragment to be attached. If it throws, the outer
                    // catch below only logs it.
                    Utils.ShowToast(getString(R.string.load_failed));
                }
            } catch (Exception e) {
                // Catches any non-JSON exception in this callback and only logs it, with no
                // message to the user.
                e.printStackTrace();
            }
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

}
