/*
 * Checks the banner and click-limit behaviour. Each test signs in and opens the main screen so the
 * ads start loading, then opens HomeActivity and lets the delayed second banner load. The tests
 * cover banners built from the ad ids in the Firebase "Value" node, no banners without ids, and
 * the reset of the click count and ball flags.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.quarovel.king.activity.HomeActivity;
import com.quarovel.king.activity.MainActivity;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestBase {

    @Before
    public void openMainScreen() {
        signedIn();
    }

    private HomeActivity screenWithBanners() {
        // MainActivity's onCreate starts the ad loading; idling lets its callbacks run before the
        // home screen is built.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The second banner loads 300 ms after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return home;
    }

    @Test
    public void bannersShowTheFirebaseAdIdsAndTheirClicksCountUntilTheAdsAreBlocked() {
        adIds();
        // A limit of 2 means the second banner click reaches it.
        Preferences.setMaxAdClick(2);
        HomeActivity home = screenWithBanners();
        assertEquals("banner-a", Preferences.getBannerId());
        assertEquals("fb-full", Preferences.getFacebookFullScreenId());
        LinearLayout google = home.findViewById(R.id.banner);
        LinearLayout audience = home.findViewById(R.id.banner1);
        assertEquals(View.VISIBLE, google.getVisibility());
        assertTrue(texts(google).startsWith("Ad banner-"));
        assertEquals("Ad fb-banner\n", texts(audience));

        google.getChildAt(0).performClick();
        idle();
        assertEquals(1, Preferences.getCurrentClick());
        // The first click writes one record under Earn with status "0".
        assertEquals("0", earnRecords().values().iterator().next().get(Constants.status));
        assertFalse(Utils.blockUser);
        audience.getChildAt(0).performClick();
        assertEquals(2, Preferences.getCurrentClick());
        // The second click reaches the limit of 2 and sets blockUser.
        assertTrue(Utils.blockUser);

        HomeActivity later = screenWithBanners();
        // Once the user is blocked, a new screen hides the first banner and leaves the second
        // container empty.
        assertEquals(View.GONE, later.findViewById(R.id.banner).getVisibility());
        assertEquals(0, ((LinearLayout) later.findViewById(R.id.banner1)).getChildCount());
    }

    @Test
    public void withoutAdIdsNoBannerShows() {
        HomeActivity home = screenWithBanners();
        assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.banner1)).getChildCount());
    }

    @Test
    public void aNewDayResetsTheClickCountAndTheBalls() {
        ArrayList<HashMap<String, String>> balls = new ArrayList<>();
        HashMap<String, String> done = new HashMap<>();
        done.put(Constants.img_show_flag, "1");
        balls.add(done);
        Preferences.setArrayQuiz2(balls);
        Preferences.setCurrentClick(7);
        // With this stored date, a count of 7 and one ball marked done, the next screen resets the
        // count to 0 and the ball's flag to "0".
        Preferences.setDate("20000101a");
        screenWithBanners();
        assertEquals(0, Preferences.getCurrentClick());
        assertEquals("0", Preferences.getArrayQuiz2().get(0).get(Constants.img_show_flag));
    }
}
