/*
 * Holds shared string values: a base address, slash-separated path values such as
 * "Android/register", plain key names, and two one-letter values under HelpType. Most are
 * non-final public statics, so any code can reassign them at run time and every later reader sees
 * the change. The few marked final are compile-time constants, which the compiler copies into each
 * class that reads them.
 */
package com.quarovel.king.utils;

public class Constants {
    /**
     * Ends with "/" while the path values below start without one, so joining this with a path
     * such as register gives exactly one separator between the two.
     */
    public static String MainUrl = "http://backend.example/";
    public static String flag = "flag";
    public static String version = "version";
    public static String message = "message";
    public static String data = "data";
    public static String img_show_flag = "img_show_flag";
    public static String data_text = "data_text";
    public static String app_name = "app_name";
    /**
     * Non-final, like most fields here, so an assignment anywhere in the app changes what every
     * later reader gets.
     */
    public static String register = "Android/register";
    public static String mobile_no = "mobile_no";
    public static String application_name = "application_name";
    public static String remark = "remark";
    public static String recharge_status = "recharge_status";
    /**
     * A final String with a literal value is a constant variable, so changing it means recompiling
     * every class that uses it, unlike the non-final fields around it.
     */
    public static final String AddBonus = "Android/AddBonus";
    public static final String BalanceTransferHistory = "Android/BalanceTransferHistory";
    public static final String BalanceReceiveHistory = "Android/BalanceReceiveHistory";
    public static final String RechargeHistoryData = "Android/RechargeHistoryData";
    public static String mob_imei = "mob_imei";
    public static String mob_imei2 = "mob_imei2";
    public static String authentication = "Android/authentication";
    public static String gcm_id = "gcm_id";
    public static String block_status = "block_status";
    public static String receive = "receive";
    public static String user_name = "user_name";
    public static String user_count = "user_count";
    public static String user_password = "user_password";
    public static String name = "name";
    public static String code = "code";
    public static String unique_id = "unique_id";
    public static String task_name = "task_name";
    public static String AndroidData = "Android/AndroidData";
    public static String click = "click";
    public static String total_click = "total_click";
    public static String download = "download";
    public static String total_download = "total_download";
    public static String SavePaytmCode = "Android/SavePaytmCode";
    public static final String GetPaytmCode = "Android/GetPaytmCode";
    public static String main_balance = "main_balance";

    public static String balance = "balance";
    public static String earning = "earning";
    public static String referral_earning = "referral_earning";
    public static String date = "date";
    public static String status = "status";
    public static String impression = "impression";
    public static String total_impression = "total_impression";
    public static String GetVideo = "Android/GetVideo";
    /**
     * The "Weekly/" prefix, shared with NiceWork, is part of the value, so these two paths differ
     * from the "Android/" ones in their first segment too.
     */
    public static String PendingWorkTask = "Weekly/PendingWorkTask";
    public static String wallet = "wallet";
    public static String bonus = "bonus";
    public static String transfer = "transfer";
    public static String recharge = "recharge";
    public static String package_name = "package_name";
    public static String task = "task";
    public static String WalletWithdrawal = "Android/WalletWithdrawal";
    public static String GetAppName = "Android/GetAppName";
    public static String BalanceTransfer = "Android/BalanceTransfer";
    public static String withdrawalBalance = "Android/withdrawalBalance";
    public static String amount = "amount";
    public static String wallet_name = "wallet_name";
    public static String Recharge = "Android/Recharge";
    public static String operator_name = "operator_name";
    public static String mobile_number = "mobile_number";
    public static String apr_amount = "apr_amount";
    public static String withdrawalData = "Android/withdrawalData";
    public static String max_click = "max_click";
    public static String user_unique_id = "user_unique_id";
    public static String id = "id";
    /**
     * Unlike the other key names, this value ends with "/", so anything appended to it comes after
     * a separator.
     */
    public static String paytm_code = "paytm_code/";
    public static String GetWhatsApp = "Android/GetWhatsApp";
    public static String referral = "referral";
    public static String refrell_code = "refrell_code";
    public static String userNotification = "Android/userNotification";
    public static String notification = "notification";
    public static String NiceWork = "Weekly/NiceWork";
    public static String UnderJoining = "Android/UnderJoining";
    public static String applicationgmail = "applicationgmail";
    public static String ArrayImage = "Android/ArrayImage";
    public static String url = "url";
    public static final String getUserBalance = "Android/getUserBalance";
    /**
     * HelpAdd and HelpHistory share the "Help_Support/" prefix rather than "Android/".
     */
    public static String HelpAdd = "Help_Support/add";
    // HelpType
    public static String Help = "Q";
    /**
     * Help and Reply are single upper-case letters, so any comparison against them must match that
     * exact case.
     */
    public static String Reply = "A";
    public static String HelpHistory = "Help_Support/report";
    public static String description = "description";
}
