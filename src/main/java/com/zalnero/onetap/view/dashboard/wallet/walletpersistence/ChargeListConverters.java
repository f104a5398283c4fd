/*
 * Converts a list of ChargeList to JSON text with Gson and back again.
 */
package com.zalnero.onetap.view.dashboard.wallet.walletpersistence;

import com.zalnero.onetap.view.dashboard.wallet.ChargeList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class ChargeListConverters {


    public static List<ChargeList> stringToChargeList(String data) {
        Gson gson = new Gson();
        // A null input gives an unmodifiable empty list rather than null, so callers must copy it
        // before adding to it.
        if (data == null) {
            return Collections.emptyList();
        }
        // The TypeToken keeps the element type; a plain List class would make Gson build maps
        // instead of ChargeList objects.
        Type listType = new TypeToken<List<ChargeList>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    public static String chargeListToString(List<ChargeList> someObjects) {
        return new Gson().toJson(someObjects);
    }
}
