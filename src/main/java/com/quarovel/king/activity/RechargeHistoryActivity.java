package com.quarovel.king.activity;

import com.quarovel.king.utils.Constants;

/**
 * The wallet history screen listing the user's recharges instead of the withdrawals.
 */
public class RechargeHistoryActivity extends WalletHistoryActivity {

    /**
     * Both fields are set in the constructor, before any lifecycle method of WalletHistoryActivity
     * runs.
     */
    public RechargeHistoryActivity() {
        historyTitle = "Recharge History";
        historyPath = Constants.RechargeHistoryData;
    }
}
