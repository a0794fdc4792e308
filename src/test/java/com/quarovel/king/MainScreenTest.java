/*
 * Exercises the main screen after a stored sign-in. It covers the drawer menu rows, the home image
 * grid and its full-size pager, the how-to-use and contact pages shown in the main container, the
 * section opened from a push extra, and the extra page. A fresh MainActivity is built before each
 * test. Menu taps go through tapMenu, so each row is scrolled into view before it is clicked.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quarovel.king.activity.ExttraActivity;
import com.quarovel.king.activity.HomeActivity;
import com.quarovel.king.activity.MainActivity;
import com.quarovel.king.activity.ShowImageActivity;
import com.quarovel.king.adapter.MyFragmentAdapter;
import com.quarovel.king.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {
    private MainActivity main;
    private ListView menu;

    @Before
    public void openMainScreen() {
        signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer list; the tap and highlight checks index its children relative to the first
        // visible row.
        menu = main.findViewById(R.id.lv_menu);
        idle();
    }

    /** Scrolls the menu to the row, as a user would, and taps it. */
    private void tapMenu(int position) {
        menu.setSelection(position);
        idle();
        // getChildAt counts only rows on screen, so the adapter position is shifted by the first
        // visible position. Without setSelection first, the row could be off screen and give null.
        View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
        menu.performItemClick(row, position, position);
        idle();
    }

    private int background(View row) {
        // Reads, through the Robolectric shadow, which drawable resource the row's background was
        // created from.
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachMenuRowOpensItsSectionAndIsHighlighted() {
        // Menu row -> a view of the fragment HomeActivity then shows.
        int[][] sections = {{1, R.id.taskliner}, {2, R.id.tvTotalEarning}, {3, R.id.btn_wallet_recharge},
                {4, R.id.lvNotification}, {5, R.id.gvGroup}, {6, R.id.etHelp}, {7, R.id.gvHelpHistory}};
        // Rows 1 to 7 each start HomeActivity. The intent is only peeked, which leaves it queued,
        // and its Fragment_Name becomes the message of a failing assertion.
        for (int[] section : sections) {
            tapMenu(section[0]);
            Intent intent = shadowOf(main).peekNextStartedActivity();
            HomeActivity home = next(main, HomeActivity.class);
            assertNotNull(intent.getStringExtra("Fragment_Name"), home.findViewById(section[1]));
        }
        // After the loop, row 7 was tapped last and carries the selected background, while row 6
        // has been reset to unselected.
        assertEquals(R.drawable.drawer_row_selected,
                background(menu.getChildAt(7 - menu.getFirstVisiblePosition())));
        assertEquals(R.drawable.drawer_row_unselected,
                background(menu.getChildAt(6 - menu.getFirstVisiblePosition())));
    }

    @Test
    public void homeGridOpensTheImageFullSizeAndPagesOn() throws Exception {
        GridView grid = main.findViewById(R.id.gvhome);
        assertEquals(4, grid.getAdapter().getCount());
        // Tapping the second cell opens the viewer at index 1, which shows image2. A leftward drag
        // of 200 pixels then moves the pager to index 2, which shows image3.
        grid.getChildAt(1).findViewById(R.id.ll_imageadapter).performClick();
        ShowImageActivity viewer = next(main, ShowImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(R.mipmap.image2, shownImage(viewer));
        drag(pager, -200, 0);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.image3, shownImage(viewer));

        // The system re-creates a page through the no-argument constructor with its arguments.
        Fragment saved = new MyFragmentAdapter(null, viewer,
                viewer.getResources().getStringArray(R.array.imagename)).getItem(0);
        // Reflection makes the test fail if MyFragment has no public no-argument constructor. The
        // arguments of the adapter's first item must alone be enough to show image1.
        Fragment restored = MyFragment.class.getConstructor().newInstance();
        restored.setArguments(saved.getArguments());
        viewer.getSupportFragmentManager().beginTransaction().replace(R.id.pager, restored).commit();
        assertEquals(R.mipmap.image1, shownImage(viewer));
    }

    private int shownImage(ShowImageActivity viewer) {
        ImageView image = viewer.findViewById(R.id.yy);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void howToUseShowsTheTextAndTheVideo() {
        tapMenu(8);
        // The video comes from the backend's GetVideo answer asynchronously, so the test waits
        // until its id text appears in the container.
        idleUntil("the video", () -> texts(main.findViewById(R.id.main_container)).contains("aBcDeFgHiJk"));
        assertTrue(texts(main.findViewById(R.id.tv_howtousetext)).startsWith("Tap a ball to do a task."));
    }

    @Test
    public void contactUsAndHomeShowInTheMainContainer() {
        tapMenu(9);
        // Row 9 replaces the container content, so the home grid is gone until row 0 brings it
        // back.
        assertTrue(texts(main.findViewById(R.id.main_container)).contains("support@example.com"));
        assertNull(main.findViewById(R.id.gvhome));
        tapMenu(0);
        assertNotNull(main.findViewById(R.id.gvhome));
    }

    @Test
    public void notificationExtraOpensItsSection() {
        // A launch intent with isFromNotification set to wallet makes MainActivity start the
        // section named Wallet right away.
        Intent intent = new Intent().putExtra("isFromNotification", "wallet");
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("Wallet", shadowOf(fromPush).getNextStartedActivity().getStringExtra("Fragment_Name"));
    }

    @Test
    public void extraPageShowsWithoutTheActionBar() {
        // The extra page must hide its action bar and still render its text.
        ExttraActivity extra = Robolectric.buildActivity(ExttraActivity.class).setup().get();
        assertFalse(extra.getActionBar().isShowing());
        assertTrue(texts(extra.getWindow().getDecorView()).contains("Complete your daily tasks"));
    }
}
