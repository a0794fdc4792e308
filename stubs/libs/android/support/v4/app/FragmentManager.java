/*
 * Stand-in for the Android support library's FragmentManager (android.support.v4.app): Maven
 * Central serves only support-v4 r7, which lacks child fragment managers. A transaction runs when
 * it is committed: an added fragment is created, its view goes into the container (found in the
 * activity, or in the parent fragment's view), and it is resumed once its host is.
 */
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    public FragmentManager(Activity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
        resumed = parent != null && parent.resumed;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(int containerId, Fragment fragment) {
        View root = parent == null ? activity.getWindow().getDecorView() : parent.getView();
        // A missing container goes unnoticed until addView throws NullPointerException. The
        // support library throws IllegalArgumentException.
        ViewGroup container = (ViewGroup) root.findViewById(containerId);
        fragment.activity = activity;
        fragment.containerId = containerId;
        fragments.add(fragment);
        // The saved state is always null here, unlike the library, which restores it.
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        if (resumed) {
            fragment.performResume();
        }
    }

    void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.containerId == containerId) {
                fragments.remove(old);
                if (old.view != null && old.view.getParent() != null) {
                    ((ViewGroup) old.view.getParent()).removeView(old.view);
                }
                old.performDestroy();
            }
        }
        add(containerId, fragment);
    }

    public void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performResume();
        }
    }

    public void dispatchDestroy() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.performDestroy();
        }
        fragments.clear();
    }
}
