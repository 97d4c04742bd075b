/*
 * Keeps two string entries of the app's default SharedPreferences, with one getter and one saver
 * per key. Every call looks the store up again from the given Context, so any Context of the app
 * sees the same values.
 */
package com.branodor.randomgirllivetalk.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The day of the last room-id fetch and the chosen gender, kept in the default SharedPreferences.
 * A getter returns "" when nothing is stored.
 */
public class SCHA_SaveSharedPrefrence {

    private static final String KEY_DATE = "date";
    private static final String KEY_GENDER = "gender";

    public String getKeyDate(Context context) {
        return prefs(context).getString(KEY_DATE, "");
    }

    public void savedate(Context context, String date) {
        // apply() updates the in-memory store at once and writes to disk later, so a getter called
        // straight after already sees the new day.
        prefs(context).edit().putString(KEY_DATE, date).apply();
    }

    public String getKeyGender(Context context) {
        return prefs(context).getString(KEY_GENDER, "");
    }

    public void saveGender(Context context, String gender) {
        prefs(context).edit().putString(KEY_GENDER, gender).apply();
    }

    private SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
