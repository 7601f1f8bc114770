/*
 * A punch item stored as one row of the punches table, with the whole object serialized by Gson
 * into the json column and uid and project_uid kept beside it for lookup. The PGDB.Data methods
 * map it to and from rows, and fromCursor rebuilds it from json alone. create, save and delete
 * each change the local database first and then queue the matching add, update or delete on a new
 * PushQueue. copy duplicates an item under a fresh uid with new timestamps.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.nettasks.PushQueue;
import com.ixlebex.android.parsers.JsonHelper;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PunchDoc implements PGDB.Data<PunchDoc>, Cloneable {

    public static final String TAG = PunchDoc.class.getSimpleName();

    public static final String TABLE_PUNCHES = "punches";
    /**
     * Content URI built from the provider authority and the table name.
     */
    public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + IxleBexContentProvider.AUTHORITY + "/" + TABLE_PUNCHES);

    /**
     * Column order is uid, project_uid, json, then _id.
     */
    public static final String PUNCHES_COLUMNS[] = new String[]{
            "uid",
            "project_uid",
            "json",
            BaseColumns._ID
    };

    public static final List<String> PUNCH_COL_LIST = Arrays.asList(PUNCHES_COLUMNS);

    /**
     * _id is an autoincrement integer key and the other three columns are NOT NULL text, so uid,
     * project and the JSON must be non-null when a row is written.
     */
    public static final String PUNCH_CREATE = String.format("CREATE TABLE IF NOT EXISTS `%s` (" +
                    "`%s` TEXT NOT NULL, " +
                    "`%s` TEXT NOT NULL, " +
                    "`%s` TEXT NOT NULL, " +
                    "`%s` INTEGER PRIMARY KEY AUTOINCREMENT);",
            TABLE_PUNCHES,
            "uid",
            "project_uid",
            "json",
            BaseColumns._ID);

    /**
     * Status values; new items start as "open" through the literal default on status below.
     */
    public static final String PUNCH_STATUS_OPEN = "open";
    public static final String PUNCH_STATUS_PENDING = "pending";
    public static final String PUNCH_STATUS_REVIEW = "review";
    public static final String PUNCH_STATUS_CLOSE = "closed";

    /**
     * -1 until a number is assigned.
     */
    @Expose
    public int num = -1;

    @Expose
    public String title = "";

    @Expose
    public String description = "";

    @Expose
    public String status = "open";

    @Expose
    public String uid = "";

    @Expose
    public String project = "";

    @Expose
    public String created_by = "";

    @Expose
    public String room = "";

    @Expose
    public String user = "";

    @Expose
    public String assigned_to = "";

    @Expose
    public Calendar created_at;

    @Expose
    public Calendar user_created_at;

    @Expose
    public List<String> photos;

    /**
     * Each new punch gets a generated uid, both timestamps set to now and an empty photo list.
     */
    public PunchDoc() {

        this.uid = Annotation.generateUUID();
        this.created_at = Calendar.getInstance();
        this.user_created_at = Calendar.getInstance();
        this.photos = new ArrayList<>();

    }

    @Override
    public String getTableName() {
        return TABLE_PUNCHES;
    }

    @Override
    public ContentValues toContentValues() {
        final ContentValues cValues = new ContentValues();
        cValues.put("uid", uid);
        cValues.put("project_uid", project);
        cValues.put("json", toJSON());
        return cValues;
    }

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    @Override
    public void setPrimaryKey(String matchValue) {
        // A null or empty value is ignored and the existing uid is kept.
        if (!TextUtils.isEmpty(matchValue)) {
            uid = matchValue;
        }
    }

    @Override
    public String getMatchValue() {
        return uid;
    }

    @Override
    public String[] getColumns() {
        return PUNCHES_COLUMNS;
    }

    @Override
    public PunchDoc fromCursor(Cursor c) {
        String lPunchJson = c.getString(c.getColumnIndex("json"));
        PunchDoc lPunchDoc = null;

        try {
            JsonReader reader = new JsonReader(new StringReader(lPunchJson));
            lPunchDoc = fromJson(reader);
        } catch (Exception ioe) {
            Log.e(TAG, "Error parsing photoDoc JSON from the database.", ioe);
        }
        return lPunchDoc;
    }

    @Override
    public android.net.Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Prefers user_created_at and falls back to created_at. "HH" is the 0–23 hour, so midnight
     * prints as 00:00 and 2:05 pm as 14:05. Month names follow the default locale.
     */
    public String getDateCreatedString() {
        Calendar dateToFormat = user_created_at;
        if (dateToFormat == null) {
            dateToFormat = created_at;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm");
        return sdf.format(dateToFormat.getTime());
    }

    /**
     * Builds a Gson from JsonHelper's builder, the same configuration fromJson uses, so stored
     * JSON reads back with matching settings.
     */
    public String toJSON() {
        GsonBuilder builder = JsonHelper.getBuilder();
        Gson lGson = builder.create();
        return !(lGson instanceof Gson) ? lGson.toJson(this, PunchDoc.class)
                : GsonInstrumentation.toJson(lGson, this, PunchDoc.class);
    }

    /**
     * Can throw on malformed input; fromCursor catches this and returns null.
     */
    public static PunchDoc fromJson(JsonReader reader) {
        GsonBuilder builder = JsonHelper.getBuilder();
        Gson lGson = builder.create();
        return (PunchDoc) (!(lGson instanceof Gson) ? lGson.fromJson(reader, PunchDoc.class)
                : GsonInstrumentation.fromJson(lGson, reader, PunchDoc.class));
    }

    /**
     * A null or empty title becomes "Punch Title" before writing; the local write happens before
     * the update is queued.
     */
    public void save(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        if (this.title == null || this.title.isEmpty()) {
            this.title = "Punch Title";
        }

        // Write out the punch
        app.getDB().insertOrUpdate(this);

        // Send the punch off to the queue to be pushed up
        PushQueue lQueue = new PushQueue(app);
        lQueue.updatePunch(this);
    }

    /**
     * Same local write as save but queues an add, and the title is not defaulted here.
     */
    public void create(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Write out the new punch
        app.getDB().insertOrUpdate(this);

        // Send the punch off to the queue to be pushed up
        PushQueue lQueue = new PushQueue(app);
        lQueue.addPunch(this);
    }

    /**
     * The local row is removed first, then the deletion is queued for pushing.
     */
    public void delete(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Remove the punch from the database
        app.getDB().delete(this);

        // Send the deletion off to the queue to be pushed up
        PushQueue lQueue = new PushQueue(app);
        lQueue.deletePunch(this);
    }

    /**
     * Shallow clone: strings are shared harmlessly, but the photos list is the same object in both
     * copies, so changes to one list show in the other; only uid and both timestamps are replaced.
     * Returns null if cloning throws.
     */
    public PunchDoc copy(Context context) {
        PunchDoc punchDoc = null;
        try {
            punchDoc = (PunchDoc) super.clone();
            punchDoc.user_created_at = Calendar.getInstance();
            punchDoc.created_at = Calendar.getInstance();
            punchDoc.uid = Annotation.generateUUID();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return punchDoc;
    }
}
