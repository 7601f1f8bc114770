/*
 * Helpers for Gson's streaming reader: a preset GsonBuilder, a reader for {"$date": millis}
 * wrappers, and a string-array reader. Both readers call findNextTokenType first. That method
 * consumes tokens one at a time until the wanted token type is next or the document ends, and both
 * readers rely on it to locate their opening token.
 */
package com.ixlebex.android.parsers;

import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class JsonHelper {

    public final static GsonBuilder getBuilder() {

        GsonBuilder gson = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation();

        gson.registerTypeHierarchyAdapter(Calendar.class, new DateJsonSerializer());
        return gson;
    }

    /**
     * Returns 0 when no object is found. Other members are passed over by the NAME search on the
     * next loop pass. Example: {"x": 1, "$date": 2} reads "x", skips 1 while looking for the next
     * name, then returns 2.
     */
    public static long readDate(JsonReader jReader) throws IOException {
        long epoch = 0;
        if (findNextTokenType(jReader, JsonToken.BEGIN_OBJECT)) {
            jReader.beginObject();
            while (jReader.hasNext()) {
                if (findNextTokenType(jReader, JsonToken.NAME)) {
                    String name = jReader.nextName();
                    if ("$date".equals(name)) {
                        epoch = jReader.nextLong();
                    }
                }
            }


            if (findNextTokenType(jReader, JsonToken.END_OBJECT))
                jReader.endObject();

        }

        return epoch;
    }

    /**
     * Appends each element to list as a string, so elements must be strings or numbers for
     * nextString to accept them.
     */
    public static void readArray(final JsonReader jReader, final List<String> list) throws IOException {
        if (findNextTokenType(jReader, JsonToken.BEGIN_ARRAY)) {
            jReader.beginArray();
            while (jReader.hasNext()) {
                list.add(jReader.nextString());
            }

            if (findNextTokenType(jReader, JsonToken.END_ARRAY))
                jReader.endArray();

        }
    }

    /**
     * Leaves the matching token unconsumed so the caller can read it, and returns false only if
     * the document ends first. A non-matching object or array opening is entered rather than
     * skipped whole.
     */
    public static boolean findNextTokenType(final JsonReader reader, final JsonToken find) throws IOException {
        boolean isFound=false;
        JsonToken token = reader.peek();
        while (token != JsonToken.END_DOCUMENT) {
            if (token == find) {
                isFound=true;
                break;
            } else {
                consume(reader, token);
                token = reader.peek();
            }
        }
        return isFound;
    }

    /**
     * Consumes exactly one token of the given kind. Names and scalars go through skipValue.
     * Nothing happens when reader is null.
     */
    public static void consume(final JsonReader reader, final JsonToken token) throws IOException {
        if (reader != null) {

            switch (token) {
                case BEGIN_ARRAY:
                    reader.beginArray();
                    break;
                case END_ARRAY:
                    reader.endArray();
                    break;
                case BEGIN_OBJECT:
                    reader.beginObject();
                    break;
                case END_OBJECT:
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
            }
        }
    }
}
