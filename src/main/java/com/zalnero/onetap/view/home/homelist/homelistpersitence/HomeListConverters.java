package com.zalnero.onetap.view.home.homelist.homelistpersitence;

import androidx.room.TypeConverter;

import com.zalnero.onetap.view.home.homelist.MenuListData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Class responsible to send the data from the cached DB
 * to actual HomeList model and vice-versa
 */

public class HomeListConverters {

    /**
     * method to convert which converts string to the menulist model.
     * The entire list is stored in the string format and
     * that string is delegated to this method.
     * @param stringList String object which represents the entire list of object.
     * @return list of MenuListData objects, empty if the string is null.
     */
    @TypeConverter
    public static List<MenuListData> stringToMenuList(String stringList){
        Gson gson = new Gson();

        // A null column gives an empty list rather than null, so callers can iterate menus without
        // a null check.
        if (stringList == null){
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MenuListData objects instead of plain maps.
        Type listType = new TypeToken<List<MenuListData>>(){}.getType();
        return gson.fromJson(stringList,listType);
    }


    /**
     * method which helpsto convert the list into string, because
     * the entire elements of the list should be save as a single
     * string cell.
     * @param list Takes the list of objects and convert them into string.
     * @return String value.
     */

    @TypeConverter
    public static String menuListToString(List<MenuListData> list){
        // This must stay the inverse of stringToMenuList, since the whole list shares one JSON
        // text column.
        Gson gson = new  Gson();
        return gson.toJson(list);
    }
}
