/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment
 * (com.google.android.youtube.player): a plain fragment that reports a successful start to the
 * listener and shows the id of the cued video; it plays nothing.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private String videoId = "";

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(getActivity());
        screen.setText("Video " + videoId);
        return screen;
    }

    /**
     * Succeeds at once, ignoring the key; the real fragment reports only after reaching the
     * service.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String id) {
                videoId = id;
                if (screen != null) {
                    screen.setText("Video " + videoId);
                }
            }

            @Override
            public void play() {
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }
        }, false);
    }
}
