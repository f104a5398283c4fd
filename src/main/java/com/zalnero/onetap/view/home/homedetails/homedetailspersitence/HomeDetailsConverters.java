/*
 * Converts between a list of FeedDetailsData and a JSON string with Gson, so the list fits in one
 * TEXT column. The database registers this class, and the DAO implementation calls both methods
 * when it writes and reads the feedsDetail column.
 */
package com.zalnero.onetap.view.home.homedetails.homedetailspersitence;

import androidx.room.TypeConverter;

import com.zalnero.onetap.view.home.homedetails.FeedDetailsData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class HomeDetailsConverters {

    /**
     * Function for converting json to List
     */
    @TypeConverter
    public static List<FeedDetailsData> stringToMenuDetails(String data){
        Gson gson = new Gson();
        // A NULL column value becomes an empty immutable list instead of null, so readers need no
        // null check.
        if(data==null){
            return Collections.emptyList();
        }
        // The anonymous TypeToken subclass keeps the generic element type that List.class would
        // lose, so Gson builds FeedDetailsData objects rather than plain maps.
        Type listType = new TypeToken<List<FeedDetailsData>>(){}.getType();
        return gson.fromJson(data,listType);
    }

    /**
     * Function for converting List to jsonString
     */
    @TypeConverter
    @SuppressWarnings("unused")
    public static String menuDetailsToString(List<FeedDetailsData> detailsData){
        Gson gson = new Gson();
        return gson.toJson(detailsData);
    }
}
