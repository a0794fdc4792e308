/*
 * Stand-in for the Android support library's Fragment (android.support.v4.app): Maven Central
 * serves only support-v4 r7, which lacks getChildFragmentManager. Only the members this app uses;
 * FragmentManager drives the life cycle: onCreate, onCreateView into the container, onResume with
 * the host, onDestroy when replaced or when the host is destroyed.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity activity;
    View view;
    int containerId;
    boolean resumed;
    private FragmentManager childFragmentManager;
    private Bundle arguments;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * Never called here. The support library calls it after setHasOptionsMenu(true).
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** Null once the fragment is destroyed, as after the support library's onDetach. */
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Throws NullPointerException once detached, where the support library throws
     * IllegalStateException.
     */
    public final Resources getResources() {
        return activity.getResources();
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(activity, this);
        }
        return childFragmentManager;
    }

    void performResume() {
        resumed = true;
        onResume();
        if (childFragmentManager != null) {
            childFragmentManager.dispatchResume();
        }
    }

    void performDestroy() {
        if (childFragmentManager != null) {
            childFragmentManager.dispatchDestroy();
        }
        resumed = false;
        onDestroy();
        activity = null;
    }
}
