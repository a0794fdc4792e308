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
 * Silences the lint rule against constructors with arguments. The image name is also kept in the
 * arguments, so a fragment the framework re-creates through the no-argument constructor finds it.
 */
@SuppressLint("ValidFragment")
public final class MyFragment extends Fragment {
    ImageView image,imageView;
    private String text;
    int imageResourceId;

    public MyFragment() {
    }

    public MyFragment(String s) {
        text = s;
        Bundle arguments = new Bundle();
        arguments.putString("text", s);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment_my = inflater.inflate(R.layout.fragment_my, null);
        imageView = (ImageView)fragment_my.findViewById(R.id.yy);
        text = getArguments().getString("text");
        // text names a mipmap resource, e.g. "ball" resolves to mipmap/ball; an unknown name
        // yields id 0.
        imageResourceId = getActivity().getResources().getIdentifier(text, "mipmap", getActivity().getPackageName());
        imageView.setImageResource(imageResourceId);
        return fragment_my;
    }
}
