/*
 * String constants for the server address and for the preference file names and keys that AppUtils
 * reads and writes.
 */
package com.zalnero.onetap.utils;

public class Constants {

    /**
     * Server address; the system property "onetap.base.url" overrides the local default.
     */
    public static final String BASE_URL = System.getProperty("onetap.base.url", "http://127.0.0.1:8089/");

    public static final String SHARED_PREF_HAND_SHAKE = "hand_shake_pref";
    public static final String ONCE_A_DAY = "once_a_day";

    /**
     * AppUtils.prefs opens this file name. Changing any key string below leaves values saved under
     * the old key unread.
     */
    public static final String SHARED_PREF_APP = "onetap_pref";
    public static final String PREF_LOGIN_TOKEN = "login_token";
    public static final String PREF_MOBILE_NUMBER = "mobile_number";
    public static final String PREF_FIRST_TIME_USER = "first_time_user";
    public static final String PREF_DEVICE_ID = "device_id";
    public static final String PREF_TTL_CARDS = "ttl_cards";
    public static final String PREF_TTL_WALLET = "ttl_wallet";
    public static final String PREF_TTL_HOME_LIST = "ttl_home_list";
}
