/*
 * Decides at launch whether the user must sign in. With a stored user id it goes on to
 * MainActivity and finishes at once, without inflating its layout. Otherwise a click checks the
 * fields, and an AsyncTask posts the name and password to the authentication path off the main
 * thread. A true flag in the JSON reply stores the returned id and opens the main screen; a false
 * flag shows the reply's message. The fields UserName and Password carry the input from the click
 * to the background task.
 */
package com.quarovel.king.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: a saved user id goes straight on to the main screen, otherwise the user signs in with
 * a user name and password.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etUserName, etPassword;
    private Button btnLogin;
    private String UserName = "", Password = "";

    private void findViews() {
        etUserName = (EditText) findViewById(R.id.et_user_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Preferences.getUserId().isEmpty()) {
            openMain();
            // Returning here skips setContentView and findViews, so the views stay null in this
            // instance, which is finished anyway.
            return;
        }
        setContentView(R.layout.activity_login);
        findViews();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }

    @Override
    public void onClick(View v) {
        Utils.keyBoardHide(btnLogin, this);
        // Only the name is trimmed; the password is sent exactly as typed, spaces included.
        UserName = etUserName.getText().toString().trim();
        Password = etPassword.getText().toString();
        if (UserName.isEmpty()) {
            Utils.ShowToast(getString(R.string.enter_user_name));
        } else if (Password.isEmpty()) {
            Utils.ShowToast(getString(R.string.enter_password));
        } else if (Utils.isNetworkAvailable(this, true)) {
            new LoginOperation().execute();
        }
    }

    private class LoginOperation extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.pdialog(LoginActivity.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            HashMap<String, String> map = new HashMap<>();
            map.put(Constants.user_name, UserName);
            map.put(Constants.user_password, Password);
            return Utils.ResponsePostMethod(Constants.authentication, map);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Utils.pdialog_dismiss();
            try {
                // An empty or non-JSON response throws JSONException here, which is only logged,
                // so the user sees no message.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean(Constants.flag)) {
                    Preferences.setUserId(jsonObject.getString(Constants.user_unique_id));
                    openMain();
                } else {
                    Utils.ShowToast(jsonObject.getString(Constants.message));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
