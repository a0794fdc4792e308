/*
 * Lets the user send an amount from their earnings to a mobile number within a chosen application,
 * and opens the transfer history screen. onCreate starts AppnameList, which fills AppList with a
 * placeholder followed by the server's app names, then binds the spinner to it. Selecting a
 * spinner item copies AppList at that position into selectedApp. The OK button checks the app,
 * number and amount in order, then runs EarningTransfer. That task posts the values captured in
 * the fields and clears the inputs on success.
 */
package com.quarovel.king.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.activity.EarningTransferhistory;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EarningTransferFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemSelectedListener {

  Button btnOk, btnTransferHistory;
  EditText etMobileNo, etAmount;
  Spinner spinnerApp;
  /**
   * Set from the inputs when OK is clicked, and read later by the background request, so they hold
   * the values as they were at click time.
   */
  private String Amount = "", MobileNo = "";
  private String[] OperatorList;
  /**
   * Stays null until the app-name response arrives. It is rebuilt on each response, with the
   * placeholder at index 0.
   */
  private ArrayList<String> AppList;
  /**
   * Starts empty and changes only through onItemSelected.
   */
  String selectedApp = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starts before onCreateView, so the spinner is bound only when the response arrives after the
    // views exist.
    if (Utils.isNetworkAvailable(getActivity(),true)) {
      new AppnameList().execute();
    }
  }

  private void findViews(View view) {
    btnOk = (Button) view.findViewById(R.id.btn_ok);
    btnTransferHistory = (Button) view.findViewById(R.id.btn_transferhistory);
    etMobileNo = (EditText) view.findViewById(R.id.et_mobileno);
    etAmount = (EditText) view.findViewById(R.id.et_amount);
    btnOk.setOnClickListener(this);
    btnTransferHistory.setOnClickListener(this);
    spinnerApp=(Spinner)view.findViewById(R.id.spinner_app);
    spinnerApp.setOnItemSelectedListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_earning_transfer, container, false);
    OperatorList = getResources().getStringArray(R.array.select);
    findViews(view);
    return view;
  }

  /**
   * When the field takes focus, asks the window to keep the soft keyboard visible, so the user can
   * correct the input.
   */
  private void requestFocus(View view) {
    if (view.requestFocus()) {
      getActivity().getWindow().setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    Utils.keyBoardHide(btnOk, getActivity());
    if (v == btnOk) {
      MobileNo = etMobileNo.getText().toString().trim();
      Amount = etAmount.getText().toString().trim();
      // Checks run in order, and the first one that fails shows its message and stops. The
      // placeholder is checked first, then an empty number, then the length, then an empty amount.
      // For example, "12345" fails the length check because it has 5 characters, not 10.
      if (selectedApp.equals("Select Application")) {
        Toast.makeText(getActivity(),"please select any one application",Toast.LENGTH_LONG).show();
      } else if (MobileNo.isEmpty()) {
        Utils.ShowToast(getString(R.string.enter_mobileno));
        requestFocus(etMobileNo);
      } else if (MobileNo.length() != 10) {
        Utils.ShowToast(getString(R.string.enter_mobileno10));
        requestFocus(etMobileNo);
      }  else if (Amount.isEmpty()) {
        Utils.ShowToast(getString(R.string.enter_amount));
        requestFocus(etAmount);
      } else {
        Utils.keyBoardHide(btnOk, getActivity());
        if (Utils.isNetworkAvailable(getActivity(), true)) {
          new EarningTransfer().execute();
        }
      }
    }else if (v == btnTransferHistory){
      // Opens the transfer history screen without any extras.
      startActivity(new Intent(getActivity(), EarningTransferhistory.class));

    }
  }

  private class EarningTransfer extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
      return requestTransfer(params);
    }

    @Override
    protected void onPostExecute(String content) {
      handleTransferResponse(content);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      Utils.pdialog(getActivity());
    }

    /**
     * Sends the user id, the selected app name, the number and the amount as form fields.
     */
    protected String requestTransfer(Void... params) {

      HashMap<String, String> nameValuePairs = new HashMap<>();
      nameValuePairs.put(Constants.user_unique_id,Preferences.getUserId());
      nameValuePairs.put(Constants.application_name, selectedApp);
      nameValuePairs.put(Constants.mobile_no, MobileNo);
      nameValuePairs.put(Constants.balance, Amount);
      return Utils.ResponsePostMethod(Constants.BalanceTransfer, nameValuePairs);
    }

    /**
     * The flag is compared as the string "true". Only on success are both inputs cleared, but the
     * server's message is shown in either case. A response that cannot be parsed shows the
     * no_reply text instead.
     */
    protected void handleTransferResponse(String response) {
      super.onPostExecute(response);
      try {
        Utils.pdialog_dismiss();

          try {
            JSONObject JsonObj = new JSONObject(response);
            if (JsonObj.getString(Constants.flag).equals("true")) {
              etMobileNo.setText("");
              etAmount.setText("");
            }
            Utils.ShowToast(JsonObj.getString(Constants.message));
          } catch (JSONException e) {
            e.printStackTrace();
            Utils.ShowToast(getString(R.string.no_reply));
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

  /**
   * The spinner's adapter is built from AppList itself, so the position maps straight onto it.
   * Position 0 is the placeholder, which the OK check rejects.
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    selectedApp=AppList.get(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
  private class AppnameList extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
      return requestAppNames(params);
    }

    @Override
    protected void onPostExecute(String content) {
      handleAppNamesResponse(content);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      Utils.pdialog(getActivity());
    }

    /**
     * Posts an empty JSON object as the request body. If building it throws, the method returns
     * "", and parsing "" fails in the handler.
     */
    protected String requestAppNames(Void... params) {
      String strResponse = "";
      try {
        JSONStringer userJson = new JSONStringer().object();
        strResponse = Utils.ResponsePostMethod(Constants.GetAppName, userJson);
      } catch (JSONException e1) {
        e1.printStackTrace();
      }
      return strResponse;
    }

    protected void handleAppNamesResponse(String content) {
      super.onPostExecute(content);
      try {
        Utils.pdialog_dismiss();
        try {
          // The list is rebuilt with the placeholder first. For example, a response with two app
          // names gives three entries, and the names sit at positions 1 and 2.
          AppList = new ArrayList<>();
          AppList.add("Select Application");
          JSONObject JsonObj = new JSONObject(content);
         if (JsonObj.getString(Constants.flag).equals("true")) {
            JSONArray data = JsonObj.getJSONArray(Constants.data);
            for (int i = 0; i < data.length(); i++) {
              JSONObject jsonObject = data.getJSONObject(i);
              AppList.add(jsonObject.getString(Constants.app_name));
            }
            ArrayAdapter<String> adapterApp = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_title_layout, AppList);
            // Items use spinner_title_layout in the closed spinner and the platform's simple
            // dropdown item in the open list.
            adapterApp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerApp.setAdapter(adapterApp);

          } else {
            // On a false flag, only the message is shown and the spinner keeps no adapter.
            Utils.ShowToast(JsonObj.getString(Constants.message));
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
