/*
 * Builds a prepaid recharge form with three parts: a row of tappable operator icons generated from
 * a string array, fields for mobile number and amount, and a link to the recharge history screen.
 * Tapping an icon stores that operator's name in Network and highlights the icon. The recharge
 * button validates the inputs and then starts RechargeOperation, which reads the shared Network,
 * MobileNo and Amount fields and posts them with the stored user id. The response's message is
 * shown as a toast, and the form is cleared on success. onResume and onDestroy toggle the shared
 * Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.activity.RechargeHistoryActivity;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends Fragment implements View.OnClickListener {
    private EditText etMobileNo, etAmount;
    private Button btnRecharge;
    /**
     * Network stays empty until an icon is tapped, and then holds an entry of OperatorList.
     * MobileNo and Amount are copied from the fields on each recharge tap, and RechargeOperation
     * later reads them on its background thread.
     */
    private String Network = "", MobileNo = "", Amount = "";
    ScrollView scrollView;
    TextView titleText;
    /**
     * Remembers the highlighted icon so that its background can be reset to transparent when
     * another icon is chosen.
     */
    View selectedOperatorView = null;
    TextView historyTextView;
    private String[] OperatorList;
    private LinearLayout llytMain;

    private void findViews(View root) {
        llytMain = (LinearLayout) root.findViewById(R.id.llytMain);
        scrollView = (ScrollView) root.findViewById(R.id.scrollRecharge);
        etMobileNo = (EditText) root.findViewById(R.id.etMobileNo);
        etAmount = (EditText) root.findViewById(R.id.etAmount);

        btnRecharge = (Button) root.findViewById(R.id.btnRecharge);
        historyTextView =(TextView) root.findViewById(R.id.tv_history);
        historyTextView.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        // Must be loaded here, before onCreateView builds the icons, because the icon count, ids
        // and images all come from this array.
        OperatorList = getResources().getStringArray(R.array.selectNetworksPrepaid);
        Utils.setSegoeprFont(llytMain);

    }

    /**
     * Switches the keyboard to always visible only when the view actually took focus, so a failed
     * check leaves the user typing in the field at fault.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        Utils.keyBoardHide(btnRecharge, getActivity());
        if (v == btnRecharge) {
            MobileNo = etMobileNo.getText().toString();
            Amount = etAmount.getText().toString();
            // The "Select One" entry counts as no selection, the same as an empty Network.
            if (!Network.isEmpty() && !Network.equals("Select One")) {
                if (MobileNo.isEmpty()) {
                    Utils.ShowToast(getString(R.string.enter_mobileno));
                    requestFocus(etMobileNo);
                } else if (MobileNo.length() != 10) {
                    Utils.ShowToast(getString(R.string.enter_mobileno10));
                    requestFocus(etMobileNo);
                } else if (Amount.isEmpty()) {
                    Utils.ShowToast(getString(R.string.enter_amount));
                    requestFocus(etAmount);
                } else {

                    Utils.keyBoardHide(btnRecharge, getActivity());
                    // The request is started only when Utils.isNetworkAvailable returns true;
                    // otherwise nothing else happens here.
                    if (Utils.isNetworkAvailable(getActivity(),true))
                    {
                    new RechargeOperation().execute();
                    }

                }
            } else {
                Utils.ShowToast(getString(R.string.plzSelectNetwork));
            }
        }
        else if(v==historyTextView)
        {

            Intent intent = new Intent(getActivity(), RechargeHistoryActivity.class);

            startActivity(intent);

        }
        else {
            // Operator icons use their list index as view id
            int i = 0;
            // Icon ids equal their array index, so the matching id gives the operator. For
            // example, tapping the third icon (id 2) sets Network to OperatorList[2] and moves the
            // accent highlight to that icon.
            while (i < 51) {
                if (v.getId() == i) {
                    if (selectedOperatorView != null) {
                        selectedOperatorView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }
                    v.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    selectedOperatorView = v;
                    Network = OperatorList[i];
                    Log.e("----operator",Network);
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_recharge, container, false);
        findViews(root);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size is written into static fields on Utils for other code to read.
        Utils.screenWidth = displayMetrics.widthPixels;
        Utils.screenHeight = displayMetrics.heightPixels;

        ImageView imageView;
        LinearLayout layoutImg = (LinearLayout) root.findViewById(R.id.linear);
        // Removes any children defined in the layout, so the container holds only the generated
        // icons.
        layoutImg.removeAllViews();

        for (int i = 0; i < OperatorList.length; i++) {
            imageView = new ImageView(getActivity());
            // The id is the array index, which onClick maps back to the operator name.
            imageView.setId(i);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(20, 20, 20, 20);

            String operator = OperatorList[i];

            // The image is looked up by the lower-cased operator name among mipmap resources; for
            // example, "Xyz" looks up "xyz". getIdentifier returns 0 when no such resource exists.
            int resId = getActivity().getResources().getIdentifier(operator.toLowerCase(), "mipmap", getActivity().getPackageName());
            imageView.setImageResource(resId);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(this);
            layoutImg.addView(imageView);
        }

        return root;
    }

    private class RechargeOperation extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.pdialog(getActivity());
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The body uses the field values as they stood when the button passed validation.
            HashMap<String, String> data = new HashMap<>();
            data.put(Constants.user_unique_id, Preferences.getUserId());
            data.put(Constants.mobile_number, MobileNo);
            data.put(Constants.amount, Amount);
            data.put(Constants.operator_name, Network);

            return Utils.ResponsePostMethod(Constants.Recharge, data);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                Utils.pdialog_dismiss();
                try {
                    JSONObject responseObj = new JSONObject(s);
                    // Compares the string form of the flag with "true". On success, both the
                    // stored values and the visible fields are cleared so the next entry starts
                    // blank. The server message is toasted in either case.
                    if (responseObj.getString(Constants.flag).equals("true")) {
                        MobileNo = "";
                        Amount = "";
                        etMobileNo.setText("");
                        etAmount.setText("");
                    }
                    Utils.ShowToast(responseObj.getString(Constants.message));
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
        // The flag is reset to false only when the fragment is destroyed; onResume sets it to true
        // again.
        Utils.checkFullscreen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.checkFullscreen = true;
    }
}
