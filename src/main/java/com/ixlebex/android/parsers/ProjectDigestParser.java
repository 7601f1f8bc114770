/*
 * Builds a ProjectDigest from a project JSON response in one streaming pass. streamFromJSON walks
 * the top-level object with a lenient Gson JsonReader and dispatches each key by its name and by
 * the token that opens its value. Sheets, attachments and the project go to their own stream
 * readers, and tags and versions are collected as strings. Users and stamp_defaults are first
 * bound by Gson into generic maps and lists, then converted to typed objects by a shared Jackson
 * ObjectMapper. An error inside the loop is logged, and the digest is still returned with whatever
 * was collected before it, while the reader is closed in a finally block.
 */
package com.ixlebex.android.parsers;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.ProjectDigest;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SheetDocument;
import com.ixlebex.android.parsers.json.PunchStampDefaultJson;
import com.ixlebex.android.parsers.json.UserJson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Streaming Json parser with fasterxml tree model used to convert JsonObject to custom object
 */
public class ProjectDigestParser {

    public static final String TAG = ProjectDigestParser.class.getSimpleName();

    /**
     * Shared builder. The users and stamp_defaults branches register DateJsonSerializer on it for
     * Calendar before each create() call.
     */
    private final static GsonBuilder sGson = new GsonBuilder();
    /**
     * Jackson mapper used here only to turn Gson's generic values into UserJson and
     * PunchStampDefaultJson.
     */
    private final static ObjectMapper sMapper = new ObjectMapper();

    /**
     * Returns ProjectDigest object parsed from input stream containing a json response.
     *
     * @param json stream holding the json response
     * @return ProjectDigest
     */
    public static ProjectDigest streamFromJSON(final InputStream json) {

        JsonReader jReader = null;
        try {
            // These are the results when a key is missing: the lists stay empty, while project and
            // sheetOrder stay null.
            Project project = null;
            List<List<String>> sheetOrder = null;
            List<Sheet> sheets = new ArrayList<Sheet>();
            List<Attachment> attachments = new ArrayList<Attachment>();
            List<String> versions = new ArrayList<String>();
            List<String> tags = new ArrayList<String>();
            List<UserJson> users = new ArrayList<UserJson>();
            List<PunchStampDefaultJson> stampDefaultJsons = new ArrayList<>();
            ProjectDigest projectDigest = new ProjectDigest();
            try {
                // Decodes the stream as UTF-8. Lenient mode accepts non-strict JSON such as
                // unquoted names.
                jReader = new JsonReader(new BufferedReader(new InputStreamReader(json, "UTF-8")));
                jReader.setLenient(true);
                jReader.beginObject();
                // Each branch needs both the key name and the token type of its value. A key whose
                // value has another shape, for example "tags": null, falls through to skipValue.
                while (jReader.hasNext() && jReader.peek() != JsonToken.END_DOCUMENT) {
                    final String name = jReader.nextName();
                    JsonToken token = jReader.peek();
                    if ("sheets".equals(name) && token == JsonToken.BEGIN_ARRAY) {
                        // SheetParser returns the sheets and their sort order together, so both
                        // are taken from one call.
                        SheetDocument sheetDocument = SheetParser.readSheetArray(jReader);
                        sheets = sheetDocument.sheets;
                        sheetOrder = sheetDocument.sortOrder;
                    } else if ("tags".equals(name) && token == JsonToken.BEGIN_ARRAY) {
                        parseStringArray(tags, jReader);
                    } else if ("versions".equals(name) && token == JsonToken.BEGIN_ARRAY) {
                        parseStringArray(versions, jReader);
                    } else if ("project".equals(name) && token == JsonToken.BEGIN_OBJECT) {
                            project = Project.fromJson(jReader);
                    } else if ("users".equals(name) && token == JsonToken.BEGIN_OBJECT) {
                        // Gson binds the users object into a map of generic values. Only the
                        // values are kept, by getUserJsonList, and the member names are dropped.
                        sGson.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
                        Gson gson = sGson.create();
                        HashMap<String, Object> map = null;
                        if (gson instanceof Gson)
                            map = GsonInstrumentation.fromJson((Gson)gson, jReader, HashMap.class);
                        else
                            map = gson.fromJson(jReader, HashMap.class);
                        users = getUserJsonList(map);
                    } else if ("project".equals(name) && token == JsonToken.BEGIN_OBJECT) {
                        project = Project.fromJson(jReader);
                    } else if ("attachments".equals(name) && token == JsonToken.BEGIN_OBJECT) {
                        attachments = AttachmentParser.readAttachmentArray(jReader);
                    } else if ("stamp_defaults".equals(name) && token == JsonToken.BEGIN_ARRAY) {
                        // stamp_defaults is bound as a list of generic objects, and each one is
                        // converted in array order by getPunchStampList.
                        sGson.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
                        Gson gson = sGson.create();
                        List<Object> list = null;
                        if (gson instanceof Gson)
                            list = GsonInstrumentation.fromJson((Gson)gson, jReader, List.class);
                        else
                            list = gson.fromJson(jReader, List.class);
                        stampDefaultJsons = getPunchStampList(list);
                    } else {
                        // Skips this key's whole value, including any nested objects or arrays.
                        jReader.skipValue();
                    }
                }

            } catch (Throwable e) {
                // Catching here means a malformed stream yields a partly filled digest instead of
                // an exception.
                Log.e(TAG, "Error with the JSON Stream Parser.", e);
            } finally {
                if (jReader != null) {
                    try {
                        jReader.close();
                    } catch (IOException ex) {
                        Log.e(TAG, "Error with closing the json parser?", ex);
                    }
                }
            }

            // Sheets and attachments are copied into arrays, and the other lists are assigned as
            // they are.
            projectDigest.project = project;
            projectDigest.sheets = sheets.toArray(new Sheet[sheets.size()]);
            projectDigest.attachments = attachments.toArray(new Attachment[attachments.size()]);
            projectDigest.versions = versions;
            projectDigest.tags = tags;
            projectDigest.sheetOrder = sheetOrder;
            projectDigest.users = users;
            projectDigest.punchDefault = stampDefaultJsons;

            return projectDigest;
        } catch (Throwable e) {
            // Anything thrown outside the inner try, for example while building the arrays, is
            // rethrown unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    /**
     * Requires the reader to be at BEGIN_ARRAY. nextString throws on nested objects, arrays or
     * null elements.
     */
    private static void parseStringArray(final List<String> strArr, final JsonReader jReader) throws IOException {
        jReader.beginArray();
        while (jReader.hasNext()) {
            strArr.add(jReader.nextString());
        }
        jReader.endArray();
    }

    /**
     * The result follows the map's iteration order, not the JSON order. Jackson's convertValue
     * throws IllegalArgumentException if a value cannot be mapped to UserJson.
     */
    private static List<UserJson> getUserJsonList(HashMap<String, Object> userMap) {
        List<UserJson> userJson = new ArrayList<>();
        Collection<Object> values = userMap.values();
        for (Object obj : values) {
            UserJson user = sMapper.convertValue(obj, UserJson.class);
            userJson.add(user);
        }
        return userJson;
    }

    /**
     * Produces one PunchStampDefaultJson per element, in list order, using the same Jackson
     * conversion as the users.
     */
    private static List<PunchStampDefaultJson> getPunchStampList(List<Object> stampObjects) {
        List<PunchStampDefaultJson> punchStampDefaultJsons = new ArrayList<>();
        for (Object obj : stampObjects) {
            PunchStampDefaultJson stamp = sMapper.convertValue(obj, PunchStampDefaultJson.class);
            punchStampDefaultJsons.add(stamp);
        }
        return punchStampDefaultJsons;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write "throw sneakyThrow(e)" so the compiler sees the path end. The method
        // itself never returns normally.
        throw (T) thrown;
    }
}
