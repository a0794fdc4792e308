/*
 * Shows task tiles that launch TaskAssignActivity. Tapping tile A, B, C or D passes task number
 * "1" to "4" as the "task" extra, after first handing that number to Utils.TaskFullScreenAdLoad. A
 * nested GetBonus task posts the stored user id to the AddBonus endpoint and shows the server
 * message in an OK dialog. onResume and onDestroy toggle Utils.checkFullscreen, the same as on the
 * recharge screen.
 */
package com.quarovel.king.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.activity.TaskAssignActivity;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayTaskFragment extends Fragment implements View.OnClickListener {
    private LinearLayout taskliner;
    private TextView ibtnA, ibtnB, ibtnC, ibtnD, ibtnE, ibtnF;
    Animation textAnimation;

    /**
     * Calls Utils.TaskFullScreenAdLoad with the task number before the activity starts.
     */
    private void RedirectIntent(String task) {
        Utils.TaskFullScreenAdLoad(task);

        Intent intent = new Intent(getActivity(), TaskAssignActivity.class);
        // With CLEAR_TOP, if a TaskAssignActivity is already in the task's back stack, the
        // activities above it are closed and it is brought forward rather than a second copy being
        // stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("task", task);
        startActivity(intent);
    }

    private void findViews(View root) {
        ibtnA = (TextView) root.findViewById(R.id.ibtnA);
        ibtnB = (TextView) root.findViewById(R.id.ibtnB);
        ibtnC = (TextView) root.findViewById(R.id.ibtnC);
        ibtnD = (TextView) root.findViewById(R.id.ibtnD);
        ibtnE = (TextView) root.findViewById(R.id.ibtnE);
        ibtnF = (TextView) root.findViewById(R.id.ibtnF);
        taskliner = (LinearLayout) root.findViewById(R.id.taskliner);
        // The custom font is applied to the whole tile container at once.
        Utils.setSegoeprFont(taskliner);
        ibtnA.setOnClickListener(this);
        ibtnB.setOnClickListener(this);
        ibtnC.setOnClickListener(this);
        ibtnD.setOnClickListener(this);
        ibtnE.setOnClickListener(this);
        ibtnF.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps A to "1" up to D to "4"; clicks from any other view fall through with no action.
        if (v == ibtnA)
            RedirectIntent("1");
        else if (v == ibtnB)
            RedirectIntent("2");
        else if (v == ibtnC)
            RedirectIntent("3");
        else if (v == ibtnD)
            RedirectIntent("4");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_task, container, false);
        findViews(root);

        // The animation is reloaded each time the view is created and kept in a field.
        textAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.text_animation);

        return root;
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

    private class GetBonus extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A progress dialog is shown before the request, and onPostExecute dismisses it before
            // parsing.
            Utils.pdialog(getActivity());
        }

        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String, String> map = new HashMap<>();
            map.put(Constants.user_unique_id, Preferences.getUserId());
            return Utils.ResponsePostMethod(Constants.AddBonus, map);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                Utils.pdialog_dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The flag is read as a JSON boolean here. Both branches show the same "Bonus"
                    // dialog with the server message, so only the text differs.
                    if (jsonObject.getBoolean(Constants.flag)) {
                        Utils.OkAlertDialog(getActivity(), "Bonus", jsonObject.getString(Constants.message));
                    } else
                        Utils.OkAlertDialog(getActivity(), "Bonus", jsonObject.getString(Constants.message));
                } catch (JSONException e) {
                    // A parse failure is only logged and shows the user nothing.
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
