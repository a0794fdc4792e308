/*
 * Fetches, for the current user, a YouTube video code and HTML help text from the server. It then
 * shows the text and embeds a player that cues that video. onCreate starts GetVideoCall after a
 * network check, and onCreateView binds the text view. On success the task stores the code in the
 * static Utils.YoutubeCode, renders the text and calls VideoPlay. VideoPlay adds a
 * YouTubePlayerSupportFragment as a child and initializes it asynchronously. Resume and destroy
 * set the shared Utils.checkFullscreen flag.
 */
package com.quarovel.king.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HowToUseFragment extends Fragment {
    /**
     * Passed to the player's initialize call. If the player service rejects it,
     * onInitializationFailure shows the error.
     */
    private String API_KEY = "YOUR_YOUTUBE_API_KEY";
    TextView tvHowToUseText;
    public HowToUseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_how_to_use, container, false);
        findViews(rootView);
        return rootView;
    }

    private void findViews(View view) {
        tvHowToUseText=(TextView)view.findViewById(R.id.tv_howtousetext);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Utils.isNetworkAvailable(getActivity(), true)) {
            new GetVideoCall().execute();
        }
    }

    // Embeds a YouTube player and cues the given video
    private void VideoPlay(String YouTube_Code) {
        // Each call creates and adds a new player fragment into youtube_layout. Calling VideoPlay
        // twice therefore adds two players to the same container.
        YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commit() is asynchronous, but initialize works on the fragment instance directly, so it
        // does not need the transaction to have finished.
        transaction.add(R.id.youtube_layout, youTubePlayerFragment).commit();

        youTubePlayerFragment.initialize(API_KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer player, boolean wasRestored) {

                // When the player restored a previous state, the video is not cued again, which
                // would restart it from the beginning.
                if (!wasRestored) {
                    // cueVideo only loads the video and its thumbnail; play() then starts it.
                    player.cueVideo(YouTube_Code);
                    player.play();
                    player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult error) {
                // The failure reason is shown in a long toast and also logged, so the player area
                // stays empty with a visible explanation.
                String errorMessage = error.toString();
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);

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
    private  class GetVideoCall extends AsyncTask<Void, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.pdialog(getActivity());
        }

        protected String doInBackground(Void... arg0) {
            HashMap<String, String> dataToSend = new HashMap<>();
            // Sends the stored user id so the server can choose the video and text for this user.
            dataToSend.put(Constants.user_unique_id, Preferences.getUserId());
            return Utils.ResponsePostMethod(Constants.GetVideo, dataToSend);
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                Utils.pdialog_dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Reads the flag with getBoolean. On Android this accepts both JSON true and
                    // the string "true", and it throws for other values, which sends control to
                    // the catch below.
                    if (jsonObject.getBoolean(Constants.flag)) {
                        // Stored in a static field so other code can read the current video code
                        // after this fragment is gone.
                        Utils.YoutubeCode=jsonObject.getString(Constants.data);
                        // Html.fromHtml turns the server's markup into styled text, so tags such
                        // as bold show as formatting rather than raw text.
                        tvHowToUseText.setText(Html.fromHtml(jsonObject.getString(Constants.data_text)));
                        VideoPlay(Utils.YoutubeCode);
                    } else {
                        Utils.ShowToast(jsonObject.getString(Constants.message));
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
