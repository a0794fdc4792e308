/*
 * Builds the side menu from SECTIONS, one row per entry with the launcher icon, and shows the home
 * grid in the main container. A row click maps its position back to SECTIONS. Home, how-to-use and
 * contact-us replace the fragment in place; every other entry starts HomeActivity with the
 * section's display name as the "Fragment_Name" extra. HomeActivity must therefore match sections
 * by the same strings. Before the menu is built, onCreate starts loading the full-screen ads, the
 * value list and both banners.
 */
package com.quarovel.king.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quarovel.king.R;
import com.quarovel.king.adapter.CustomDrawerAdapter;
import com.quarovel.king.adapter.DrawerItem;
import com.quarovel.king.fragment.ContactusFragment;
import com.quarovel.king.fragment.HomeFragment;
import com.quarovel.king.fragment.HowToUseFragment;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;

/**
 * Main screen: the section menu beside a container that starts with the home grid. Sections that
 * HomeActivity hosts open there by the text of their name; the extra "isFromNotification" opens the
 * notification or wallet section at once.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /** Menu rows, in order; each is the string resource of its section's name. */
    private static final int[] SECTIONS = {R.string.home, R.string.Todayearningtask, R.string.Earning,
            R.string.wallet, R.string.Notifications, R.string.YourGroup, R.string.help,
            R.string.help_history, R.string.how_to_use, R.string.contact_us};

    /**
     * Kept so that a row click can move the highlighted row.
     */
    private CustomDrawerAdapter menuAdapter;

    private void makeFragmentVisible(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }

    private void openSection(int nameId) {
        Intent intent = new Intent(this, HomeActivity.class);
        // The extra is the resolved text, not the resource id, so changing a string's text changes
        // which section HomeActivity is asked for.
        intent.putExtra("Fragment_Name", getString(nameId));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The full-screen ads and the ad ids are loaded here first; later screens show them.
        Utils.GoogleFullScreenAdLoad(getApplicationContext());
        Utils.FacebookFullScreenAdLoad(getApplicationContext());
        Utils.valueDataList();
        Utils.BannerAdLoad((LinearLayout) findViewById(R.id.banner),
                (LinearLayout) findViewById(R.id.banner1), getApplicationContext());

        ArrayList<DrawerItem> menuItems = new ArrayList<>();
        for (int section : SECTIONS) {
            menuItems.add(new DrawerItem(getString(section), R.mipmap.ic_launcher));
        }
        menuAdapter = new CustomDrawerAdapter(this, R.layout.row_drawer, menuItems);
        ListView lvMenu = (ListView) findViewById(R.id.lv_menu);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(this);
        // The home grid is always placed, even when a notification extra then opens another screen
        // on top.
        makeFragmentVisible(new HomeFragment());

        String fromNotification = getIntent().getStringExtra("isFromNotification");
        // Calling equals on the literal keeps a missing extra (null) from throwing; any other
        // value just leaves the home grid showing.
        if ("notification".equals(fromNotification)) {
            openSection(R.string.Notifications);
        } else if ("wallet".equals(fromNotification)) {
            openSection(R.string.wallet);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuAdapter.setSelection(position, view.findViewById(R.id.itemLayout));
        // Positions index SECTIONS directly, which holds because the adapter was filled from it in
        // the same order; e.g. position 3 gives R.string.wallet.
        int section = SECTIONS[position];
        if (section == R.string.home) {
            makeFragmentVisible(new HomeFragment());
        } else if (section == R.string.how_to_use) {
            makeFragmentVisible(new HowToUseFragment());
        } else if (section == R.string.contact_us) {
            makeFragmentVisible(new ContactusFragment());
        } else {
            openSection(section);
        }
    }
}
