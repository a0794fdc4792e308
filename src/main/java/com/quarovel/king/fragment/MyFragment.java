package com.quarovel.king.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarovel.king.R;

/**
 * Silences the lint rule requiring a public no-argument constructor; the only constructor here
 * takes the image name.
 */
@SuppressLint("ValidFragment")
public final class MyFragment extends Fragment {
    ImageView image,imageView;
    private String text;
    int imageResourceId;

    public MyFragment(String s) {
        text = s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment_my = inflater.inflate(R.layout.fragment_my, null);
        imageView = (ImageView)fragment_my.findViewById(R.id.yy);
        // text names a mipmap resource, e.g. "ball" resolves to mipmap/ball; an unknown name
        // yields id 0.
        imageResourceId = getActivity().getResources().getIdentifier(text, "mipmap", getActivity().getPackageName());
        imageView.setImageResource(imageResourceId);
        return fragment_my;
    }
}
