/*
 * Keeps the app's small settings in one private SharedPreferences file named
 * "Powerfullbattleship", which get() opens from the application context on every call. Strings,
 * ints, a long and a string set are stored directly. Each list of string maps is turned into a
 * letter string by ObjectSerializer on write and decoded on read. Every setter calls commit(), so
 * the write finishes before it returns, and setDataStore is the only one that returns the success
 * flag. A missing key never throws: getters give "", 0, 15 or an empty list.
 */
package com.quarovel.king.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarovel.king.Powerfullbattleship;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Preferences {
    private static final String USERID = "user_id";
    private static final String DATE = "date";
    private static final String GCM_ID = "gcm_id";
    private static final String Marquee = "Marquee";
    private static final String APP_ID = "ai";
    private static final String BANNER_ID = "bb";
    private static final String FULL_SCREEN_ID = "ff";
    private static final String BANNER_ID1 = "bb1";
    private static final String FULL_SCREEN_ID1 = "ff1";
    private static final String NN = "nn";
    private static final String FACEBOOK_BANNER_ID = "fp";
    private static final String FACEBOOK_FULL_SCREEN_ID = "fpff";
    private static final String MAIN_BALANCE = "main_balance";
    private static final String timer = "timer";
    private static final String geps_timer = "geps_timer";
    private static final String USERDETAILS = "userDetails";
    private static final String LandLineList = "LandLineList";
    /**
     * The stored keys read "ArrayTask1" to "ArrayTask6", not the field names, so any other reader
     * of this file must use these values.
     */
    private static final String ArrayQuiz1 = "ArrayTask1";
    private static final String ArrayQuiz2 = "ArrayTask2";
    private static final String ArrayQuiz3 = "ArrayTask3";
    private static final String ArrayQuiz4 = "ArrayTask4";
    private static final String ArrayQuiz5 = "ArrayTask5";
    private static final String ArrayQuiz6 = "ArrayTask6";

    private static final String CurrentClick = "CurrentClick";
    private static final String MaxAdClick = "MaxAdClick";

    /**
     * Needs Powerfullbattleship.getAppContext() to return a context before any accessor runs,
     * since every method starts here.
     */
    private static SharedPreferences get() {
        return Powerfullbattleship.getAppContext().getSharedPreferences("Powerfullbattleship", Context.MODE_PRIVATE);
    }

    /**
     * commit() writes to storage synchronously on the calling thread. Its boolean result is
     * dropped here and in the other setters.
     */
    public static void setUserId(String data) {
        get().edit().putString(USERID, data).commit();
    }

    public static String getUserId() {
        // An absent user id reads as "", the same as one stored as "", so callers cannot tell the
        // two apart.
        return get().getString(USERID, "");
    }

    public static String getDate() {
        return get().getString(DATE, "");
    }

    public static void setDate(String address) {
        get().edit().putString(DATE, address).commit();
    }

    public static void setGCMID(String gcmid) {
        get().edit().putString(GCM_ID, gcmid).commit();
    }

    public static String getGCMID() {
        return get().getString(GCM_ID, "");
    }

    /**
     * Writes under its own key, apart from the quiz arrays. The HashSet drops duplicates and list
     * order.
     */
    public static void setLandLineList(ArrayList<String> list) {
        Set<String> set = new HashSet<String>();
        set.addAll(list);
        get().edit().putStringSet(LandLineList, set).commit();
    }

    public static void setAppId(String id) {
        get().edit().putString(APP_ID, id).commit();
    }

    public static String getAppId() {
        return get().getString(APP_ID, "");
    }

    public static void setBannerId(String id) {
        get().edit().putString(BANNER_ID, id).commit();
    }

    public static String getBannerId() {
        return get().getString(BANNER_ID, "");
    }

    public static void setFullScreenId(String id) {
        get().edit().putString(FULL_SCREEN_ID, id).commit();
    }

    public static String getFullScreenId() {
        return get().getString(FULL_SCREEN_ID, "");
    }

    public static void setBannerId1(String id) {
        get().edit().putString(BANNER_ID1, id).commit();
    }

    public static String getBannerId1() {
        return get().getString(BANNER_ID1, "");
    }

    public static void setFullScreenId1(String id) {
        get().edit().putString(FULL_SCREEN_ID1, id).commit();
    }

    public static String getFullScreenId1() {
        return get().getString(FULL_SCREEN_ID1, "");
    }

    public static void setFacebookBannerId(String id) {
        get().edit().putString(FACEBOOK_BANNER_ID, id).commit();
    }

    public static String getFacebookBannerId() {
        return get().getString(FACEBOOK_BANNER_ID, "");
    }

    public static void setFacebookFullScreenId(String id) {
        get().edit().putString(FACEBOOK_FULL_SCREEN_ID, id).commit();
    }

    public static String getFacebookFullScreenId() {
        return get().getString(FACEBOOK_FULL_SCREEN_ID, "");
    }

    public static long getTimer() {
        // Defaults to 0 when no time has been stored.
        return get().getLong(timer, 0);
    }

    public static void setTimer(long time) {
        get().edit().putLong(timer, time).commit();
    }

    public static boolean setDataStore(String ad) {
        // Returns commit()'s result: true when the new value reached storage.
        return get().edit().putString(USERDETAILS, ad).commit();
    }

    public static String getDataStore() {
        return get().getString(USERDETAILS, "");
    }


    /**
     * When the key is absent, the default is an empty list serialized on the spot, which decodes
     * back to a new empty list. If decoding fails, the stack trace is printed and the initial
     * empty list is returned. A stored "" (what setArrayQuiz1(null) writes) makes deserialize
     * return null, so this getter then returns null. A stored object of another type throws
     * ClassCastException, which is not caught.
     */
    public static ArrayList<HashMap<String, String>> getArrayQuiz1() {
        ArrayList<HashMap<String, String>> myList = new ArrayList<>();
        try {
            myList = (ArrayList) ObjectSerializer
                    .deserialize(get().getString(ArrayQuiz1,
                            ObjectSerializer.serialize(new ArrayList<HashMap<String, String>>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return myList;
    }

    /**
     * ObjectSerializer turns each serialized byte into two letters from 'a' to 'p', so the stored
     * string is twice the byte count. If serialization throws, nothing is written and the earlier
     * value stays.
     */
    public static void setArrayQuiz1(ArrayList<HashMap<String, String>> list) {
        try {
            get().edit().putString(ArrayQuiz1, ObjectSerializer.serialize(list)).commit();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same decode path and fallbacks as getArrayQuiz1, read from key "ArrayTask2".
     */
    public static ArrayList<HashMap<String, String>> getArrayQuiz2() {
        ArrayList<HashMap<String, String>> myList = new ArrayList<>();
        try {
            myList = (ArrayList) ObjectSerializer
                    .deserialize(get().getString(ArrayQuiz2,
                            ObjectSerializer.serialize(new ArrayList<HashMap<String, String>>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return myList;
    }

    public static void setArrayQuiz2(ArrayList<HashMap<String, String>> list) {
        try {
            get().edit().putString(ArrayQuiz2, ObjectSerializer.serialize(list)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getArrayQuiz1, read from "ArrayTask3"; a null list stored earlier reads back as
     * null.
     */
    public static ArrayList<HashMap<String, String>> getArrayQuiz3() {
        ArrayList<HashMap<String, String>> myList = new ArrayList<>();
        try {
            myList = (ArrayList) ObjectSerializer
                    .deserialize(get().getString(ArrayQuiz3,
                            ObjectSerializer.serialize(new ArrayList<HashMap<String, String>>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return myList;
    }

    public static void setArrayQuiz3(ArrayList<HashMap<String, String>> list) {
        try {
            get().edit().putString(ArrayQuiz3, ObjectSerializer.serialize(list)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as getArrayQuiz1, read from "ArrayTask4".
     */
    public static ArrayList<HashMap<String, String>> getArrayQuiz4() {
        ArrayList<HashMap<String, String>> myList = new ArrayList<>();
        try {
            myList = (ArrayList) ObjectSerializer
                    .deserialize(get().getString(ArrayQuiz4,
                            ObjectSerializer.serialize(new ArrayList<HashMap<String, String>>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return myList;
    }

    public static void setArrayQuiz4(ArrayList<HashMap<String, String>> list) {
        try {
            get().edit().putString(ArrayQuiz4, ObjectSerializer.serialize(list)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as getArrayQuiz1, read from "ArrayTask5".
     */
    public static ArrayList<HashMap<String, String>> getArrayQuiz5() {
        ArrayList<HashMap<String, String>> myList = new ArrayList<>();
        try {
            myList = (ArrayList) ObjectSerializer
                    .deserialize(get().getString(ArrayQuiz5,
                            ObjectSerializer.serialize(new ArrayList<HashMap<String, String>>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return myList;
    }

    public static void setArrayQuiz5(ArrayList<HashMap<String, String>> list) {
        try {
            get().edit().putString(ArrayQuiz5, ObjectSerializer.serialize(list)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getArrayQuiz1, read from "ArrayTask6"; an absent key gives a new empty list.
     */
    public static ArrayList<HashMap<String, String>> getArrayQuiz6() {
        ArrayList<HashMap<String, String>> myList = new ArrayList<>();
        try {
            myList = (ArrayList) ObjectSerializer
                    .deserialize(get().getString(ArrayQuiz6,
                            ObjectSerializer.serialize(new ArrayList<HashMap<String, String>>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return myList;
    }

    public static void setArrayQuiz6(ArrayList<HashMap<String, String>> list) {
        // Overwrites the whole "ArrayTask6" entry; nothing is merged with the previous list.
        try {
            get().edit().putString(ArrayQuiz6, ObjectSerializer.serialize(list)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentClick() {
        // Starts at 0 until a count is stored.
        return get().getInt(CurrentClick, 0);
    }

    /**
     * Stores any int as given. Nothing here checks it against getMaxAdClick().
     */
    public static void setCurrentClick(int currentClick) {
        get().edit().putInt(CurrentClick, currentClick).commit();
    }

    public static int getMaxAdClick() {
        // Returns 15 until setMaxAdClick stores another limit.
        return get().getInt(MaxAdClick, 15);
    }

    public static void setMaxAdClick(int maxAdClick) {
        get().edit().putInt(MaxAdClick, maxAdClick).commit();
    }
}
