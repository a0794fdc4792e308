/*
 * Loads the notification list from the server into a ListView and supports pull-to-refresh.
 * onCreate starts the first NotificationOperation after a network check. findViews binds the views
 * and registers a refresh listener that runs the same task again. Each successful reply builds a
 * new list and a new NotificationAdapter. The swipe layout field also tells the task whether to
 * open a progress dialog. Resume and destroy set the shared Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.adapter.NotificationAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends Fragment {
    /**
     * Rebuilt on every reply and handed to a new adapter, so the list shows only the latest
     * response.
     */
    private ArrayList<JSONObject> notificationList;
    private ListView lvNotification;
    /**
     * Stays null until findViews runs. onPreExecute uses that to tell the first load, started from
     * onCreate, apart from later swipe refreshes.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout notificationLayout;
    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        findViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.isNetworkAvailable(getActivity(), true)) {
            new NotificationOperation().execute();
        }
    }
    private void findViews(View rootView) {
        notificationList=new ArrayList<>();
        lvNotification=(ListView)rootView.findViewById(R.id.lvNotification);
        notificationLayout=(LinearLayout)rootView.findViewById(R.id.nitificationliner);
        Utils.setSegoeprFont(notificationLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout)rootView. findViewById(R.id.swipe_refresh_layout);
        // A swipe runs a fresh request when the network check passes. If the check fails, the
        // spinner is not stopped here.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(getActivity(), true)) {
                    new NotificationOperation().execute();
                }
            }
        });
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
    private  class NotificationOperation extends AsyncTask<Void, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // The first run starts in onCreate, before onCreateView binds this field, so it is
            // null and a blocking dialog is shown. Swipe runs find it set and rely on the refresh
            // spinner instead.
            if (mSwipeRefreshLayout == null) {
                Utils.pdialog(getActivity());
            }
        }
        protected String doInBackground(Void... arg0) {
            HashMap<String, String> dataToSend = new HashMap<>();
            // Sends one pair with an empty key and an empty value. The reply does not depend on
            // the user.
            dataToSend.put("","");
            return Utils.ResponsePostMethod(Constants.userNotification, dataToSend);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // Stops the spinner only when this run came from a swipe.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Runs on both paths, including swipe runs where no dialog was opened.
                Utils.pdialog_dismiss();
                try {
                    notificationList=new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's getString yields "true" for both a JSON boolean true and the
                    // string "true", so either form passes.
                    if (jsonObject.getString(Constants.flag).equals("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constants.data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                notificationList.add(jsonArray.getJSONObject(i));
                            }
                            NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), notificationList);
                            lvNotification.setAdapter(notificationAdapter);
                    } else {
                        // A long toast with the server's own message is shown on failure, and the
                        // old adapter stays in place.
                        Toast.makeText(getActivity(),jsonObject.getString(Constants.message), Toast.LENGTH_LONG).show();

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
