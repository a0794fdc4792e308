/*
 * Fetches the current user's help history from the server and shows each returned record as a cell
 * in a grid. onCreate starts HelpHistoryOperation when the network check passes, and onCreateView
 * inflates the layout and binds the grid through findViews. The task shows a progress dialog and
 * posts the stored user id in the background. Back on the UI thread it parses the reply and puts a
 * new HelpHistoryAdapter on the grid. onResume and onDestroy set the shared static
 * Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.quarovel.king.R;
import com.quarovel.king.adapter.HelpHistoryAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpHistoryFragment extends Fragment implements View.OnClickListener {
    private GridView gvHelpHistory;
    /**
     * Replaced by a fresh list on every reply, so it holds only the records of the latest
     * response. The adapter built in onPostExecute receives this list.
     */
    private ArrayList<JSONObject> helpHistoryList;
    LinearLayout helpHistoryLayout;
    public HelpHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_history, container, false);
        findViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the network check fails, no request is made and nothing here retries it later, so
        // the grid stays empty.
        if (Utils.isNetworkAvailable(getActivity(), true)) {
            new HelpHistoryOperation().execute();
        }
    }

    private void findViews(View view) {
        helpHistoryList=new ArrayList<>();
        gvHelpHistory=(GridView)view.findViewById(R.id.gvHelpHistory);
        helpHistoryLayout=(LinearLayout)view.findViewById(R.id.help_his_liner);
        Utils.setSegoeprFont(helpHistoryLayout);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Utils.checkFullscreen is static and shared. Every fragment in this package sets it true
        // on resume and false on destroy, so it ends up holding whichever of those calls ran last.
        Utils.checkFullscreen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.checkFullscreen = true;
    }

    private  class HelpHistoryOperation extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed as the first step of onPostExecute, before the
            // reply is parsed, so a malformed reply cannot leave it on screen.
            Utils.pdialog(getActivity());
        }

        protected String doInBackground(Void... arg0) {
            HashMap<String, String> dataToSend = new HashMap<>();
            // Sends the stored user id under the Constants.user_unique_id key, so the server can
            // return only this user's records.
            dataToSend.put(Constants.user_unique_id, Preferences.getUserId());
            String response = Utils.ResponsePostMethod(Constants.HelpHistory, dataToSend);
            Log.e("ResponseHelp",response);
            return response;
        }
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                Utils.pdialog_dismiss();
                try {
                    // The list is rebuilt before parsing. The adapter is replaced only on success,
                    // so after a failed parse the grid keeps showing whatever it showed before.
                    helpHistoryList=new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // Compares the flag as text. Android's getString turns a JSON boolean true
                    // into "true", so both true and "true" pass, while "1" or false take the
                    // message branch.
                    if (jsonObject.getString(Constants.flag).equals("true")) {

                            JSONArray jsonArray = jsonObject.getJSONArray(Constants.data);
                            // Each element must be an object. A number or string makes
                            // getJSONObject throw, and control jumps to the load-failed toast.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                helpHistoryList.add(jsonArray.getJSONObject(i));
                            }
                            HelpHistoryAdapter helpHistoryAdapter=new HelpHistoryAdapter(getActivity(), helpHistoryList);
                            gvHelpHistory.setAdapter(helpHistoryAdapter);

                    } else {
                        // If message is missing as well, getString throws and the catch below
                        // shows that the list could not be loaded.
                        Utils.ShowToast(jsonObject.getString(Constants.message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.ShowToast(getString(R.string.load_failed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
