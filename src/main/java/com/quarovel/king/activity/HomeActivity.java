/*
 * Hosts a single fragment chosen by the "Fragment_Name" intent extra, with banner ads loaded into
 * the two banner layouts. The extra is matched exactly against the current values of seven string
 * resources. A missing or unmatched name leaves the container empty.
 */
package com.quarovel.king.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.quarovel.king.R;
import com.quarovel.king.fragment.BalanceFragment;
import com.quarovel.king.fragment.GroupFragment;
import com.quarovel.king.fragment.HelpFragment;
import com.quarovel.king.fragment.HelpHistoryFragment;
import com.quarovel.king.fragment.NotificationFragment;
import com.quarovel.king.fragment.TodayTaskFragment;
import com.quarovel.king.fragment.WalleteFragment;
import com.quarovel.king.utils.Utils;

public class HomeActivity extends AppCompatActivity {


    /**
     * An empty default means the equals checks never run on null when the extra is absent.
     */
    String fragmentName = "";
    private LinearLayout banner, banner1;

    private void makeFragmentVisible(Fragment fragment) {
        try {
            // replace keeps one fragment in main_container. Without addToBackStack, Back leaves
            // the activity instead of returning to an earlier fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container,fragment)
                    .commit();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Other failures, such as committing after the state is saved, are printed instead of
            // crashing the activity.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main);
        banner = (LinearLayout) findViewById(R.id.banner);
        banner1 = (LinearLayout) findViewById(R.id.banner1);
        Utils.BannerAdLoad(banner,banner1,getApplicationContext());
        if (getIntent().hasExtra("Fragment_Name")) {
            fragmentName = getIntent().getStringExtra("Fragment_Name");
        }
        // The extra must equal the resource text in the current locale. For example, a caller that
        // passes getString(R.string.wallet) gets WalleteFragment.
        if (fragmentName.equals(getString(R.string.Todayearningtask))) {
            makeFragmentVisible(new TodayTaskFragment());
        } else if (fragmentName.equals(getString(R.string.Notifications))) {
            makeFragmentVisible(new NotificationFragment());
        } else if (fragmentName.equals(getString(R.string.Earning))) {
            makeFragmentVisible(new BalanceFragment());
        } else if (fragmentName.equals(getString(R.string.wallet))) {
            makeFragmentVisible(new WalleteFragment());
        } else if (fragmentName.equals(getString(R.string.help))) {
            makeFragmentVisible(new HelpFragment());
        } else if (fragmentName.equals(getString(R.string.help_history))) {
            makeFragmentVisible(new HelpHistoryFragment());
        } else if (fragmentName.equals(getString(R.string.YourGroup))) {
            makeFragmentVisible(new GroupFragment());
        }
    }

}
