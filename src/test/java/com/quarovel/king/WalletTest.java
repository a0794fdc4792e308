/*
 * Checks the wallet section against the in-JVM backend. It covers the recharge and transfer forms
 * with their local checks, the server's success and insufficient-balance answers, the matching
 * history screens, the receiving user's side of a transfer and the pull-to-refresh withdrawals
 * list. Each test starts signed in, with the main screen set up and the Wallet section open. The
 * final steps stop the backend so that a request gets the app's no-reply message.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.quarovel.king.activity.EarningTransferhistory;
import com.quarovel.king.activity.HomeActivity;
import com.quarovel.king.activity.MainActivity;
import com.quarovel.king.activity.RechargeHistoryActivity;
import com.quarovel.king.activity.WalletHistoryActivity;
import com.quarovel.king.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletTest extends AppTestBase {
    private HomeActivity wallet;

    @Before
    public void openWallet() {
        signedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        wallet = section("Wallet");
    }

    private static Adapter loaded(android.app.Activity screen, int listId) {
        AdapterView<?> list = screen.findViewById(listId);
        // The adapter is set only after the backend answers, so this waits for it before returning
        // it.
        idleUntil("the list", () -> list.getAdapter() != null);
        return list.getAdapter();
    }

    private void fill(int numberId, String number, int amountId, String amount) {
        ((EditText) wallet.findViewById(numberId)).setText(number);
        ((EditText) wallet.findViewById(amountId)).setText(amount);
    }

    private void send(int buttonId, String answer) {
        wallet.findViewById(buttonId).performClick();
        // Waits until the given toast appears, which covers both the local form checks and the
        // backend's answers.
        idleUntil(answer, () -> answer.equals(lastToast()));
    }

    @Test
    public void rechargeChecksItsFormTakesTheAmountAndShowsInItsHistory() {
        wallet.findViewById(R.id.btn_wallet_recharge).performClick();
        fill(R.id.etMobileNo, "9876543210", R.id.etAmount, "100");
        // No operator is chosen yet, so even a complete form is refused.
        send(R.id.btnRecharge, wallet.getString(R.string.plzSelectNetwork));
        LinearLayout operators = wallet.findViewById(R.id.linear);
        // There are three operator views; tapping the second gives it a plain colour background as
        // its selection mark.
        assertEquals(3, operators.getChildCount());
        operators.getChildAt(1).performClick();
        assertTrue(operators.getChildAt(1).getBackground() instanceof ColorDrawable);
        // A nine-digit number and then an empty amount are each refused with their own message.
        fill(R.id.etMobileNo, "987654321", R.id.etAmount, "100");
        send(R.id.btnRecharge, wallet.getString(R.string.enter_mobileno10));
        fill(R.id.etMobileNo, "9876543210", R.id.etAmount, "");
        send(R.id.btnRecharge, wallet.getString(R.string.enter_amount));
        fill(R.id.etMobileNo, "9876543210", R.id.etAmount, "100");
        // The first recharge of 100 succeeds and clears the number field. A request for 1000 then
        // exceeds the remaining main balance, which the backend refuses as Insufficient balance.
        send(R.id.btnRecharge, "Recharge successful");
        assertEquals("", text(wallet, R.id.etMobileNo));
        fill(R.id.etMobileNo, "9876543210", R.id.etAmount, "1000");
        send(R.id.btnRecharge, "Insufficient balance");

        wallet.findViewById(R.id.tv_history).performClick();
        RechargeHistoryActivity history = next(wallet, RechargeHistoryActivity.class);
        // Only the successful recharge is listed, its row starting with the number and then the
        // amount.
        assertEquals(1, loaded(history, R.id.lv_wallethistory).getCount());
        assertEquals("Recharge History", text(history, R.id.toolbar_title));
        assertTrue(texts(history.findViewById(R.id.lv_wallethistory)).startsWith("9876543210\n100\n"));

        HomeActivity balance = section("Earning");
        // The earning section reloads the balance as 400 and the recharge total as 100 after the
        // single recharge.
        idleUntil("the balance", () -> text(balance, R.id.tvTotalEarning).equals("400"));
        assertEquals("100", text(balance, R.id.tvrecharge));

        // With the server stopped, the request gets no answer and the app shows its no_reply
        // string.
        backend.stop();
        fill(R.id.etMobileNo, "9876543210", R.id.etAmount, "100");
        send(R.id.btnRecharge, wallet.getString(R.string.no_reply));
    }

    @Test
    public void transferChecksItsFormAndReachesTheOtherUsersReceivedList() throws Exception {
        wallet.findViewById(R.id.btn_wallet_transfer).performClick();
        Spinner apps = wallet.findViewById(R.id.spinner_app);
        idleUntil("the app names", () -> apps.getAdapter() != null);
        // The backend's app-name list has three entries. With the initial selection the form still
        // asks for an application, and it passes that check only after position 1 is chosen.
        assertEquals(3, apps.getAdapter().getCount());
        idle();
        fill(R.id.et_mobileno, "9123456780", R.id.et_amount, "40");
        send(R.id.btn_ok, "please select any one application");
        apps.setSelection(1);
        idle();
        fill(R.id.et_mobileno, "912345678", R.id.et_amount, "40");
        send(R.id.btn_ok, wallet.getString(R.string.enter_mobileno10));
        fill(R.id.et_mobileno, "9123456780", R.id.et_amount, "");
        send(R.id.btn_ok, wallet.getString(R.string.enter_amount));
        fill(R.id.et_mobileno, "9123456780", R.id.et_amount, "40");
        // A transfer of 40 succeeds; 900 is then refused by the backend as more than the main
        // balance.
        send(R.id.btn_ok, "Transfer successful");
        fill(R.id.et_mobileno, "9123456780", R.id.et_amount, "900");
        send(R.id.btn_ok, "Insufficient balance");

        wallet.findViewById(R.id.btn_transferhistory).performClick();
        EarningTransferhistory history = next(wallet, EarningTransferhistory.class);
        assertEquals(1, loaded(history, R.id.lv_transferhistory).getCount());

        // Switching the stored id to U1002 acts as the other user. The backend matched the
        // transfer's mobile number to that user and added a received row holding the sender's
        // number and the amount.
        Preferences.setUserId("U1002");
        HomeActivity asha = section("Wallet");
        asha.findViewById(R.id.btn_wallet_received).performClick();
        Adapter received = loaded(asha, R.id.lvreceiveHistory);
        assertEquals(1, received.getCount());
        idle();
        assertTrue(texts(asha.findViewById(R.id.lvreceiveHistory)).startsWith("9876543210\n40\n"));

        backend.stop();
        fill(R.id.et_mobileno, "9123456780", R.id.et_amount, "40");
        send(R.id.btn_ok, wallet.getString(R.string.no_reply));
    }

    @Test
    public void withdrawalsListReloadOnPullAndShowInTheWalletHistory() {
        wallet.findViewById(R.id.btn_wallet_withdrawals).performClick();
        Adapter first = loaded(wallet, R.id.lvWalletHistory);
        assertEquals(3, first.getCount());
        // A downward drag of 400 pixels on the swipe layout starts a reload. A new adapter object
        // shows the list was fetched again, and the refresh spinner must have stopped.
        drag(wallet.findViewById(R.id.main_swipe), 0, 400);
        idleUntil("the reload", () -> ((ListView) wallet.findViewById(R.id.lvWalletHistory)).getAdapter() != first);
        assertFalse(((SwipeRefreshLayout) wallet.findViewById(R.id.main_swipe)).isRefreshing());

        wallet.findViewById(R.id.btn_wallet_history).performClick();
        WalletHistoryActivity history = next(wallet, WalletHistoryActivity.class);
        assertEquals(3, loaded(history, R.id.lv_wallethistory).getCount());
        idle();
        String rows = texts(history.findViewById(R.id.lv_wallethistory));
        // The history lists all three withdrawal statuses.
        assertTrue(rows, rows.contains("Success") && rows.contains("Pending") && rows.contains("Fail"));
    }
}
