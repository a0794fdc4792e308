/*
 * Lets the user send a help message to the server. Clicking OK hides the keyboard and reads the
 * text. If the text is empty, a prompt is shown and the field is focused. Otherwise, if the
 * network is available, a HelpOperation task is started. That task posts the user id with the
 * text, and on a successful response it clears the field. It shows the server's message in either
 * case, and the no_reply text when the response cannot be parsed.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFragment extends Fragment implements View.OnClickListener {
  LinearLayout helpLayout;
  private EditText etHelp;
  private Button ivOk;
  /**
   * Captured from the field on click and read by the background request.
   */
  private String Help="";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_help, container, false);
    findViews(view);
    return view;
  }

  private void findViews(View view) {
    etHelp = (EditText) view.findViewById(R.id.etHelp);
    ivOk = (Button) view.findViewById(R.id.ivOk);
    helpLayout = (LinearLayout) view.findViewById(R.id.helpliner);
    Utils.setSegoeprFont(helpLayout);
    ivOk.setOnClickListener(this);
  }

  /**
   * When the field takes focus, asks the window to keep the soft keyboard visible, so the user can
   * type right away.
   */
  private void requestFocus(View view) {
    if (view.requestFocus()) {
      getActivity().getWindow().setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
  }

  @Override
  public void onClick(View view) {
    Utils.keyBoardHide(ivOk, getActivity());
    if (view == ivOk) {
      // The text is not trimmed, so only a fully empty field is rejected.
      Help = etHelp.getText().toString();
      if (Help.isEmpty()) {
        Utils.ShowToast(getString(R.string.enter_help));
        requestFocus(etHelp);
      } else {
        Utils.keyBoardHide(ivOk, getActivity());
        if (Utils.isNetworkAvailable(getActivity(), true)) {
          new HelpOperation().execute();
        }
      }
    }
  }

  /**
   * Runs one help submission, with a progress dialog shown from onPreExecute until the response is
   * handled.
   */
  private class HelpOperation extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {
      return requestHelp(params);
    }

    @Override
    protected void onPostExecute(String content) {
      handleHelpResponse(content);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      Utils.pdialog(getActivity());
    }

    /**
     * Sends the stored user id together with the message text as the description field.
     */
    protected String requestHelp(Void... params) {
      HashMap<String, String> nameValuePairs = new HashMap<>();
      nameValuePairs.put(Constants.user_unique_id,Preferences.getUserId());
      nameValuePairs.put(Constants.description, Help);
      return Utils.ResponsePostMethod(Constants.HelpAdd, nameValuePairs);
    }

    protected void handleHelpResponse(String content) {
      super.onPostExecute(content);
      try {
        Utils.pdialog_dismiss();
        try {
          JSONObject JsonObj = new JSONObject(content);
          // The flag is compared as the string "true". Success also clears the input, and both
          // branches show the server's message.
          if (JsonObj.getString(Constants.flag).equals("true")) {
            etHelp.setText("");
            Utils.ShowToast(JsonObj.getString(Constants.message));
          } else {
            Utils.ShowToast(JsonObj.getString(Constants.message));
          }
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
}
