/*
 * Turns the Summary list into JSON text for the txnSummary column and back; WalletDataDao_Impl
 * calls these on every insert and read.
 */
package com.zalnero.onetap.view.dashboard.wallet.walletpersistence;

import com.zalnero.onetap.view.dashboard.wallet.Summary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class WalletConverters {

    public static List<Summary> stringToSummaryList(String data) {
        Gson gson = new Gson();
        // SQL NULL reads back as an unmodifiable empty list, while the text null, which Gson
        // writes for a null list, reads back as null.
        if (data == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<Summary>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    public static String summaryListToString(List<Summary> someObjects) {
        return new Gson().toJson(someObjects);
    }
}
