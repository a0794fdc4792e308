/*
 * Shows the fragment_contactus layout and keeps the inflated root view in rootView.
 */
package com.quarovel.king.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovel.king.R;

public class ContactusFragment extends Fragment  {

	View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contactus, container, false);

        return rootView;
    }

}
