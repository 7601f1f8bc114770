/*
 * Turns sheet JSON into Sheet objects in two ways. The tree path lets Gson map a JsonObject, then
 * patches the dates and the tag and attachment lists from the raw tree. The streaming path walks a
 * JsonReader field by field. readSheetArray reads an array of rows, each an array of sheet
 * objects, through readSheet. It keeps only valid sheets and returns them as a flat list, along
 * with each row's uid order, in a SheetDocument. toJSON serializes a Sheet back with the same
 * shared Gson.
 */
package com.ixlebex.android.parsers;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SheetDocument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses the sheet.
 */
public class SheetParser {

    public static final String TAG = SheetParser.class.getSimpleName();


    /**
     * Returns one Sheet per element, in order. Every element must be a JSON object, or
     * getAsJsonObject throws.
     */
    public static Sheet[] fromJSON(final JsonArray json) {
        final int length = json.size();
        final Sheet[] sheets = new Sheet[length];

        for (int i = 0; i < length; ++i) {
            sheets[i] = fromJSON(json.get(i).getAsJsonObject());
        }

        return sheets;
    }


    /**
     * Parses the string with the app's shared parser and then uses the object overload.
     */
    public static Sheet fromJSON(final String json) {
        return fromJSON(IxleBexApp.getJsonParser().parse(json).getAsJsonObject());
    }


    /**
     * Gson fills the mapped fields first; the code below then corrects the fields whose JSON shape
     * Gson may not map.
     */
    public static Sheet fromJSON(final JsonObject json) {
        final Gson gson = IxleBexApp.getGson();
        final Sheet sheet = GsonInstrumentation.fromJson(gson, json, Sheet.class);
        try {
            // dates given as {"$date": ...} objects
            if (sheet.createdAt == 0l) {
                // This runs only when Gson left createdAt at zero, and updatedOn is read at the
                // same time. Any failure here, such as created_at being a plain number, drops into
                // the catch.
                sheet.createdAt = json.getAsJsonObject("created_at").getAsJsonPrimitive("$date").getAsLong();
                sheet.updatedOn = json.getAsJsonObject("updated_on").getAsJsonPrimitive("$date").getAsLong();
            }
        } catch (Throwable t) {
            // dates given as plain numbers
            sheet.createdAt = json.getAsJsonPrimitive("created_at").getAsLong();
            // The fallback sets both dates from plain numeric values.
            sheet.updatedOn = json.getAsJsonPrimitive("updated_on").getAsLong();
        }

        // A missing "tags" key gives a null array, treated as size 0, so tags is a non-null list
        // afterwards.
        final JsonArray tArray = json.getAsJsonArray("tags");
        final int tArraySize = (tArray == null ? 0 : tArray.size());
        sheet.tags = new ArrayList<String>(tArraySize);
        for (int i = 0; i < tArraySize; i++) {
            sheet.tags.add(tArray.get(i).getAsString());
        }

        // Attachments get the same treatment, so a missing key gives an empty list.
        final JsonArray aArray = json.getAsJsonArray("attachments");
        final int aArraySize = (aArray == null ? 0 : aArray.size());
        sheet.attachments = new ArrayList<String>(aArraySize);
        for (int i = 0; i < aArraySize; i++) {
            sheet.attachments.add(aArray.get(i).getAsString());
        }

        return sheet;
    }


    /**
     * Serializes with the same shared Gson that fromJSON uses.
     */
    public static String toJSON(Sheet sheet) {
        final Gson gson = IxleBexApp.getGson();
        return GsonInstrumentation.toJson(gson, sheet, Sheet.class);
    }

    /**
     * Expects an array of arrays. For example, [[{uid:a,project:p},{uid:a,project:p}],[{uid:b}]]
     * adds both "a" sheets to sheets and counts 2. Row one's order is [a], because the
     * LinkedHashSet drops the repeat and keeps first-seen order. Row two is [] because its sheet
     * has no project, so sortOrder is [[a],[]].
     */
    public static SheetDocument readSheetArray(JsonReader jReader) throws IOException {
        // Thread CPU time, used only for the log line below.
        final long sTime = SystemClock.currentThreadTimeMillis();

        List<List<String>> sIndexSet = new ArrayList<List<String>>();
        List<Sheet> sheets = new ArrayList<Sheet>();

        int sCount = 0;
        int sRowSize = 0;

        jReader.beginArray();

        while (jReader.hasNext()) {
            Set<String> mSheetRow = new LinkedHashSet<String>();
            jReader.beginArray();
            while (jReader.hasNext()) {
                // Non-object items are passed over by asking JsonHelper.findNextTokenType to move
                // toward the next object.
                if (jReader.peek() == JsonToken.BEGIN_OBJECT) {
                   final Sheet mSheet = readSheet(jReader);
                    if (mSheet != null && !Sheet.EMPTY.equals(mSheet) && !TextUtils.isEmpty(mSheet.uid)
                            && !TextUtils.isEmpty(mSheet.projectUid)) {
                        sCount++;
                        mSheetRow.add(mSheet.uid);
                        sheets.add(mSheet);
                    }
                } else if (jReader.peek() == JsonToken.END_ARRAY) {
                    // Breaking here leaves the END_ARRAY token for endArray below to consume.
                    break;
                } else {
                    JsonHelper.findNextTokenType(jReader, JsonToken.BEGIN_OBJECT);
                }
            }
            jReader.endArray();
            if (sRowSize == 0) {
                sRowSize = mSheetRow.size();
            }
            // Even a row with no valid sheets adds an entry, so row positions stay aligned with
            // the input.
            sIndexSet.add(new ArrayList<String>(mSheetRow));
        }

        jReader.endArray();

        final int dTime = (int) (SystemClock.currentThreadTimeMillis() - sTime);
        Log.d(TAG, String.format("Finished parsing %d sheets in ~%dms.", sCount, dTime));

        SheetDocument doc = new SheetDocument();
        doc.sortOrder = sIndexSet;
        doc.sheets = sheets;
        return doc;
    }

    /**
     * Reads one object and skips unknown keys with skipValue so the reader stays positioned
     * correctly. Absent keys keep the Sheet defaults. A JSON null in a string field makes
     * nextString throw IllegalStateException.
     */
    public static Sheet readSheet(JsonReader jReader) throws IOException {

        Sheet sheet = new Sheet();
        jReader.beginObject();

        while (jReader.hasNext()) {
            String name = jReader.nextName();
            if ("uid".equals(name)) {
                sheet.uid = jReader.nextString();
            } else if ("name".equals(name)) {
                sheet.name = jReader.nextString();
            } else if ("email".equals(name)) {
                sheet.email = jReader.nextString();
            } else if ("status".equals(name)) {
                sheet.status = jReader.nextString();
            } else if ("next".equals(name)) {
                sheet.next = jReader.nextString();
            } else if ("prev".equals(name)) {
                sheet.previous = jReader.nextString();
            } else if ("version_name".equals(name)) {
                sheet.versionName = jReader.nextString();
            } else if ("src_name".equals(name)) {
                sheet.sourceName = jReader.nextString();
            } else if ("project".equals(name)) {
                sheet.projectUid = jReader.nextString();
            } else if ("height".equals(name)) {
                sheet.height = jReader.nextInt();
            } else if ("page_number".equals(name)) {
                sheet.pageNumber = jReader.nextInt();
            } else if ("width".equals(name)) {
                sheet.width = jReader.nextInt();
            } else if ("rotated".equals(name)) {
                sheet.rotated = jReader.nextInt();
            } else if ("size".equals(name)) {
                sheet.size = jReader.nextLong();
            } else if ("pdf_size".equals(name)) {
                sheet.pdfSize = jReader.nextLong();
            } else if ("created_at".equals(name)) {
                // Dates are read through JsonHelper.readDate rather than nextLong.
                sheet.createdAt = JsonHelper.readDate(jReader);
            } else if ("updated_on".equals(name)) {
                sheet.updatedOn = JsonHelper.readDate(jReader);
            } else if ("attachments".equals(name)) {
                // A new list is made each time the key appears, so a repeated key replaces the
                // earlier values.
                sheet.attachments = new ArrayList<String>();
                JsonHelper.readArray(jReader, sheet.attachments);
            } else if ("description".equals(name)) {
                sheet.desc = jReader.nextString();
            } else if ("tags".equals(name)) {
                sheet.tags = new ArrayList<String>();
                JsonHelper.readArray(jReader, sheet.tags);
            } else {
                jReader.skipValue();
            }
        }
        jReader.endObject();
        return sheet;
    }
}
