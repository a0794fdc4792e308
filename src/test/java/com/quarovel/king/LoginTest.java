/*
 * Drives the sign-in screen against the in-JVM backend through Robolectric. Each test launches
 * LoginActivity, types into the user and password fields and taps the button, then checks the
 * stored user id, the last toast and which activity comes next.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.quarovel.king.activity.LoginActivity;
import com.quarovel.king.activity.MainActivity;
import com.quarovel.king.utils.Preferences;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    /**
     * Builds the activity from the package's launch intent, as the launcher would start it;
     * setup() takes it through create, start and resume.
     */
    private LoginActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quarovel.king");
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private void signIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void seededUserSignsInAndReachesTheMainScreen() {
        LoginActivity login = launch();
        signIn(login, "ravi", "ravi123");
        // The backend's answer arrives asynchronously, so the test waits for a stored id before
        // asserting its value.
        idleUntil("sign-in", () -> !Preferences.getUserId().isEmpty());
        assertEquals("U1001", Preferences.getUserId());
        next(login, MainActivity.class);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = launch();
        // Empty fields are refused at once with a toast. Only the wrong password reaches the
        // backend, whose sign-in answers with the message awaited below when the password does not
        // match.
        signIn(login, "", "ravi123");
        assertEquals(login.getString(R.string.enter_user_name), lastToast());
        signIn(login, "ravi", "");
        assertEquals(login.getString(R.string.enter_password), lastToast());
        signIn(login, "ravi", "wrong");
        idleUntil("refusal", () -> "Invalid user name or password".equals(lastToast()));
        assertEquals("", Preferences.getUserId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedUserGoesStraightToTheMainScreen() {
        // With a user already stored, launching the sign-in screen forwards straight to the main
        // screen without any input.
        signedIn();
        LoginActivity login = launch();
        next(login, MainActivity.class);
    }
}
