/*
 * Static helpers around one private SharedPreferences file. The file holds the login token and
 * number, a first-run flag, a fallback device id, and time-to-live strings for cached cards,
 * wallet and home list. The class also has small UI helpers for snackbars, fades and reading a
 * server response's status. Every write goes through apply, which updates the in-memory values at
 * once and saves to disk in the background.
 */
package com.zalnero.onetap.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnero.onetap.view.login.LoginActivity;

import java.util.UUID;

public class AppUtils {

    private static String notificationToken = "";

    /**
     * Every preference helper below opens this same file, named by Constants.SHARED_PREF_APP, in
     * private mode.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.SHARED_PREF_APP, Context.MODE_PRIVATE);
    }

    /**
     * The stored login token, or null when nobody is logged in.
     */
    public static String isUserLogin(Context context) {
        return prefs(context).getString(Constants.PREF_LOGIN_TOKEN, null);
    }

    /**
     * Token and number go into one edit, so they are stored together. In the arguments, the
     * context sits between them.
     */
    public static void setLoginUser(String token, Context context, String number) {
        prefs(context).edit()
                .putString(Constants.PREF_LOGIN_TOKEN, token)
                .putString(Constants.PREF_MOBILE_NUMBER, number)
                .apply();
    }

    /**
     * Forgets the login, and the ttl of its cached cards and wallets so that the next login
     * fetches its own, and opens the login screen as a new task.
     */
    public static void userLogout(Context context) {
        // Only these four keys are removed; the first-run flag, the device id and the home-list
        // ttl survive logout.
        prefs(context).edit()
                .remove(Constants.PREF_LOGIN_TOKEN)
                .remove(Constants.PREF_MOBILE_NUMBER)
                .remove(Constants.PREF_TTL_CARDS)
                .remove(Constants.PREF_TTL_WALLET)
                .apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TASK removes
        // the existing activities so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns null until setFirstTimeUser has stored a value; after that, the stored string comes
     * back unchanged.
     */
    public static String isFirstTimeUser(Context context) {
        return prefs(context).getString(Constants.PREF_FIRST_TIME_USER, null);
    }

    public static void setFirstTimeUser(String value, Context context) {
        prefs(context).edit().putString(Constants.PREF_FIRST_TIME_USER, value).apply();
    }

    /**
     * The device's ANDROID_ID, or a random id kept in preferences when there is none.
     */
    public static String getDeviceIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored id is read only when ANDROID_ID is null. It is generated and saved just once,
        // so later calls return the same UUID.
        if (id == null) {
            id = prefs(context).getString(Constants.PREF_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs(context).edit().putString(Constants.PREF_DEVICE_ID, id).apply();
            }
        }
        return id;
    }

    /**
     * Returns a new random UUID on every call, so each request gets its own id.
     */
    public static String getRequestID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns the in-memory field, which starts as an empty string and is not kept in preferences.
     */
    public static String getNotificationToken() {
        return notificationToken;
    }

    /**
     * True for responseCode "200"; otherwise shows responseMessage in a snackbar.
     */
    public static boolean setResponseData(JsonObject json, View view, Context context) {
        JsonElement code = json.get("responseCode");
        // getAsString turns both the string "200" and the number 200 into "200". A missing key
        // counts as failure.
        if (code != null && "200".equals(code.getAsString())) {
            return true;
        }
        JsonElement message = json.get("responseMessage");
        // Without a responseMessage, the snackbar shows empty text.
        setSnackBar(view, message != null ? message.getAsString() : "", context);
        return false;
    }

    public static void setSnackBar(View view, String text, Context context) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    public static Animation fadeIn() {
        Animation animation = new AlphaAnimation(0f, 1f);
        // Each call returns a new 500 ms animation, so views never share one instance.
        animation.setDuration(500);
        return animation;
    }

    public static Animation fadeOut() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        return animation;
    }

    /**
     * TTL strings are stored exactly as given; the getters return null when nothing is stored.
     */
    public static void setTTLforCards(String ttl, Context context) {
        prefs(context).edit().putString(Constants.PREF_TTL_CARDS, ttl).apply();
    }

    public static String getCardsTTL(Context context) {
        return prefs(context).getString(Constants.PREF_TTL_CARDS, null);
    }

    public static void setTTLforWallet(String ttl, Context context) {
        prefs(context).edit().putString(Constants.PREF_TTL_WALLET, ttl).apply();
    }

    public static String getWalletTTL(Context context) {
        return prefs(context).getString(Constants.PREF_TTL_WALLET, null);
    }

    public static void setTTLforHomeList(String ttl, Context context) {
        prefs(context).edit().putString(Constants.PREF_TTL_HOME_LIST, ttl).apply();
    }

    public static String getHomeListTTL(Context context) {
        return prefs(context).getString(Constants.PREF_TTL_HOME_LIST, null);
    }
}
