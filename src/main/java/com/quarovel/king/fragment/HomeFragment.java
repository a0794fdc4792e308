/*
 * Fills a grid with one cell per name in the imagename string array, and also loads an image list
 * from the server into the public static ImageList. onCreateView binds the grid through findViews,
 * then starts GetImages if the network check passes. GetImages posts an empty parameter map and
 * replaces ImageList with the objects from the reply's data array. Nothing on the grid is taken
 * from that list here. Resume and destroy set the shared Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quarovel.king.R;
import com.quarovel.king.adapter.Homeadapter;
import com.quarovel.king.adapter.ImageAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Static, so every instance and every other class reads the same list. It is null until the
     * first successful reply, and each reply swaps in a new list, so anyone holding the old
     * reference keeps the old contents.
     */
    public static ArrayList<JSONObject> ImageList;
    GridView gvHome;
    ImageAdapter imageAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the raw resource name from the argument plus "_sound" and plays it on the music
     * stream. For example, "click" looks up raw/click_sound. Each call creates a new MediaPlayer.
     */
    private void SoundPlayRaw(String soundPath) {
        int resID = getResources().getIdentifier(soundPath + "_sound", "raw", getActivity().getPackageName());
        MediaPlayer buttonSound = MediaPlayer.create(getActivity(), resID);
        buttonSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
        buttonSound.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        findViews(rootView);
        // Starting the request here rather than in onCreate means each re-creation of the view
        // fetches the list again.
        if (Utils.isNetworkAvailable(getActivity(), true)) {
            new GetImages().execute();
        }
        return rootView;
    }
    private void findViews(View view) {
        gvHome=(GridView)view.findViewById(R.id.gvhome);
        // The grid content comes from the bundled string array, not from the server reply.
        gvHome.setAdapter(new Homeadapter(getActivity(), getResources().getStringArray(R.array.imagename)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    private  class GetImages extends AsyncTask<Void, Void, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            Utils.pdialog(getActivity());
        }

        protected String doInBackground(Void... arg0) {
            HashMap<String, String> dataToSend = new HashMap<>();
            // Posts no parameters, so the server's reply does not depend on the user.
            return Utils.ResponsePostMethod(Constants.ArrayImage, dataToSend);
        }

        @SuppressLint("SetTextI18n")
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The dialog is dismissed before parsing and outside the try block, so it closes even
            // when the reply is malformed.
            Utils.pdialog_dismiss();
            try {
                    ImageList=new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString(Constants.flag).equals("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constants.data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ImageList.add(jsonArray.getJSONObject(i));
                            }

                    } else {
                        Utils.ShowToast(jsonObject.getString(Constants.message));
                    }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
