/*
 * Gson adapter that writes a Calendar as {"$date": millis} and reads that shape back into a
 * Calendar.
 */
package com.ixlebex.android.parsers;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;

public class DateJsonSerializer implements JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

    public static final String TAG = DateJsonSerializer.class.getSimpleName();
    private final static String DATE_OBJ = "$date";


    /**
     * Writes only the millisecond instant, so the Calendar's time zone is not kept.
     */
    @Override
    public JsonElement serialize(Calendar date, Type typeOfSrc, JsonSerializationContext context) {

        final JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty(DATE_OBJ, date.getTimeInMillis());
        return jsonObj;

    }

    /**
     * A missing "$date" member is logged and yields the current time instead of an error. A
     * non-object element makes getAsJsonObject throw. Example: {"$date": 0} gives the epoch start.
     */
    @Override
    public Calendar deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        JsonElement obj = jsonElement.getAsJsonObject().get(DATE_OBJ);
        Calendar c;
        if (obj == null) {
            Log.e(TAG, "Invalid date!");
            c = Calendar.getInstance();
        } else {
            long millis = obj.getAsLong();
            c = Calendar.getInstance();
            c.setTimeInMillis(millis);
        }
        return c;
    }

}
