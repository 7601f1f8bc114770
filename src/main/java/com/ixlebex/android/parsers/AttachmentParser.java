/*
 * Converts Attachment objects to and from JSON in two ways. One path binds a whole tree through
 * the app's shared Gson instance (fromJSON, toJSON). The other reads field by field from a
 * JsonReader (readAttachmentArray, readAttachment). The tree path fixes up the two timestamps
 * after binding and accepts either {"$date": millis} wrappers or plain numbers. The streaming path
 * maps the snake_case keys to fields by hand and reads dates with JsonHelper.readDate.
 */
package com.ixlebex.android.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Attachment;

import java.io.IOException;
import java.util.ArrayList;

public class AttachmentParser {

    /**
     * Parses the string with the app's shared JsonParser. getAsJsonObject throws if the top-level
     * value is not an object.
     */
    public static Attachment fromJSON(String json) {

        JsonParser parser = IxleBexApp.getJsonParser();
        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
        Attachment att = fromJSON(jsonObject);

        return att;
    }

    /**
     * Binds the tree with the shared Gson through the instrumentation wrapper, then fills in the
     * dates below if Gson did not set them.
     */
    public static Attachment fromJSON(JsonObject json) {
        Gson gson = IxleBexApp.getGson();

        Attachment att = null;
        if (gson instanceof Gson)
            att = GsonInstrumentation.fromJson((Gson)gson, json, Attachment.class);
        else
            att = gson.fromJson(json, Attachment.class);
        try {
            // The dates are re-read only when createdAt is still 0 after binding. If the wrapper
            // read throws, the catch reads both dates as plain primitives instead. Example:
            // {"created_at": 1000, "updated_on": 2000} fails at getAsJsonObject and ends with
            // createdAt = 1000 and updatedOn = 2000.
            if (att.createdAt == 0) {
                att.createdAt = json.getAsJsonObject("created_at").getAsJsonPrimitive("$date").getAsLong();
                att.updatedOn = json.getAsJsonObject("updated_on").getAsJsonPrimitive("$date").getAsLong();
            }
        } catch (Throwable e) {
            // dates may be plain numbers instead of {"$date": ...} objects
            att.createdAt = json.getAsJsonPrimitive("created_at").getAsLong();
            att.updatedOn = json.getAsJsonPrimitive("updated_on").getAsLong();
        }
        return att;
    }

    /**
     * Serializes through the same shared Gson, so the output follows that instance's settings.
     */
    public static String toJSON(Attachment attachment) {
        Gson gson = IxleBexApp.getGson();
        if (gson instanceof Gson)
            return GsonInstrumentation.toJson((Gson)gson, attachment, Attachment.class);
        else
            return gson.toJson(attachment, Attachment.class);
    }


    /**
     * Expects an object keyed by attachment id and discards the names. Entries equal to
     * Attachment.EMPTY are dropped, so the result can have fewer entries than the object has
     * members.
     */
    public static ArrayList<Attachment> readAttachmentArray(JsonReader jReader) throws IOException {
        ArrayList<Attachment> attachments = new ArrayList<>();

        jReader.beginObject();
        while (jReader.hasNext()) {
            jReader.nextName();
            Attachment att = readAttachment(jReader);
            if (att != null && !Attachment.EMPTY.equals(att)) {
                attachments.add(att);
            }
        }
        jReader.endObject();

        return attachments;
    }

    /**
     * Fields missing from the JSON keep the defaults of a new Attachment. "user" fills userEmail
     * and "project" fills projectUid. nextString throws on objects, arrays and null, so each of
     * those keys must hold a scalar.
     */
    public static Attachment readAttachment(JsonReader jReader) throws IOException {
        Attachment att = new Attachment();
        jReader.beginObject();
        while (jReader.hasNext()) {
            String name = jReader.nextName();
            if ("uid".equals(name)) {
                att.uid = jReader.nextString();
            } else if ("name".equals(name)) {
                att.name = jReader.nextString();
            } else if ("folder".equals(name)) {
                att.folder = jReader.nextString();
            } else if ("user".equals(name)) {
                att.userEmail = jReader.nextString();
            } else if ("s3_key".equals(name)) {
                att.s3Key = jReader.nextString();
            } else if ("type".equals(name)) {
                att.type = jReader.nextString();
            } else if ("src_name".equals(name)) {
                att.sourceName = jReader.nextString();
            } else if ("project".equals(name)) {
                att.projectUid = jReader.nextString();
            } else if ("created_at".equals(name)) {
                att.createdAt = JsonHelper.readDate(jReader);
            } else if ("updated_on".equals(name)) {
                att.updatedOn = JsonHelper.readDate(jReader);
            } else {
                jReader.skipValue();
            }
        }
        jReader.endObject();

        return att;
    }

}
