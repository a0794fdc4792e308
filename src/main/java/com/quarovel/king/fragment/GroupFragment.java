/*
 * Fetches the groups linked to the stored user id from the server and shows them in a grid through
 * GroupAdapter. onCreate starts GroupOperation, and a progress dialog stays up until the response
 * is handled. When the response's flag is the string "true", each element of the data array
 * becomes one JSONObject in a new list, and a new adapter is set on the grid. Otherwise the
 * server's message is shown as a long toast.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.adapter.GroupAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends Fragment {
  /**
   * Replaced by a fresh list on each view creation and on each response, so entries never pile up
   * across requests.
   */
  private ArrayList<JSONObject> groupList;
  private GridView gvGroup;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_group, container, false);
    findViews(view);
    return view;
  }

  private void findViews(View view) {
    groupList = new ArrayList<>();
    gvGroup = (GridView) view.findViewById(R.id.gvGroup);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The request starts in onCreate, before onCreateView has set gvGroup.
    if (Utils.isNetworkAvailable(getActivity(),true)) {
      new GroupOperation().execute();
    }
  }
  private class GroupOperation extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
      return requestGroups(params);
    }

    @Override
    protected void onPostExecute(String content) {
      handleGroupsResponse(content);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      Utils.pdialog(getActivity());
    }

    /**
     * Sends only the user id, and returns the raw response for parsing on the main thread.
     */
    protected String requestGroups(Void... params) {
      HashMap<String, String> nameValuePairs = new HashMap<>();
      nameValuePairs.put(Constants.user_unique_id,Preferences.getUserId());
      return Utils.ResponsePostMethod(Constants.UnderJoining, nameValuePairs);
    }

    protected void handleGroupsResponse(String content) {
      super.onPostExecute(content);
      try {
        Utils.pdialog_dismiss();


          try {
            // Builds a new list and a new GroupAdapter on each successful response, so the grid
            // always shows exactly the latest data array.
            groupList = new ArrayList<>();
            JSONObject JsonObj = new JSONObject(content);
            if (JsonObj.getString(Constants.flag).equals("true")) {
              JSONArray data = JsonObj.getJSONArray(Constants.data);

              for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                groupList.add(jsonObject);
              }
              GroupAdapter adapter = new GroupAdapter(getActivity(), groupList);
              gvGroup.setAdapter(adapter);
            } else {
              Toast.makeText(getActivity(), JsonObj.getString(Constants.message),
                  Toast.LENGTH_LONG).show();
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
    // Same shared full-screen flag handling as the other fragments: true while resumed, false
    // after destroy.
    Utils.checkFullscreen = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    Utils.checkFullscreen = true;
  }
}
