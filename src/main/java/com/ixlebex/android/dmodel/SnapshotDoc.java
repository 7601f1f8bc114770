/*
 * Holds one snapshot record and converts it between the server's SnapshotJson, a local database
 * row whose json column carries the whole object, a Parcel, and cached image file paths. save,
 * create and delete first change the local row through the app's database and then queue the
 * matching upload through PushQueue.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.interfaces.IFileItem;
import com.ixlebex.android.nettasks.PushQueue;
import com.ixlebex.android.parsers.DateJsonSerializer;
import com.ixlebex.android.parsers.json.SnapshotJson;

import java.io.File;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class SnapshotDoc implements PGDB.Data<SnapshotDoc>, Parcelable, IFileItem {
    public static final String TAG = SnapshotDoc.class.getSimpleName();
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.ixlebex.snapshots";
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.ixlebex.snapshots";
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + IxleBexContentProvider.AUTHORITY + "/snapshots");

    /**
     * Holds isDeleted as 0/1 inside the stored JSON; toContentValues sets it before serializing
     * and fromCursor reads it back.
     */
    @Expose
    private int deleted;
    @Expose
    public String uid;
    @Expose
    public String title;
    @Expose
    public String project;
    @Expose
    public String thumbFileUrl;
    @Expose
    public String sourceFileUrl;
    @Expose
    public Calendar created_at;
    @Expose
    public Calendar user_created_at;
    @Expose
    public String user_id;
    @Expose
    public String sheet;
    @Expose
    public String updatedBy;
    @Expose
    public List<Float> viewportSize;
    public boolean isDeleted = false;


    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SnapshotDoc createFromParcel(Parcel in) {
            return new SnapshotDoc(in);
        }

        public SnapshotDoc[] newArray(int size) {
            return new SnapshotDoc[size];
        }
    };

    /**
     * Gives each new record a fresh uid; Gson also builds through this constructor, so a uid
     * present in the JSON replaces the generated one.
     */
    public SnapshotDoc() {
        uid = Annotation.generateUUID();
    }

    /**
     * Reads in the same order that writeToParcel writes; only these four fields travel, so all
     * others are null or default after unparceling.
     */
    public SnapshotDoc(Parcel in) {
        viewportSize = (List<Float>) in.readValue(List.class.getClassLoader());
        uid = in.readString();
        project = in.readString();
        title = in.readString();
    }

    /**
     * Thumbnail and source URLs come from the urls map under the keys "thumbnail" and "snapshot";
     * user_created_at is not set here.
     */
    public SnapshotDoc(SnapshotJson snapshotJson) {
        uid = snapshotJson.uid;
        title = snapshotJson.title;
        project = snapshotJson.project;
        created_at = snapshotJson.createdAt.getDate();
        user_id = snapshotJson.userId;
        sheet = snapshotJson.sheet;
        thumbFileUrl = snapshotJson.urls.get("thumbnail");
        sourceFileUrl = snapshotJson.urls.get("snapshot");
        viewportSize = snapshotJson.viewPort;
        updatedBy = snapshotJson.updateBy;
    }

    @Override
    public String getTableName() {
        return "snapshots";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cValues = new ContentValues();
        cValues.put("uid", uid);
        cValues.put("sheet_uid", sheet);
        cValues.put("project_uid", project);
        // Must come before toJSON so the stored JSON carries the current deleted flag.
        deleted = isDeleted ? 1 : 0;
        cValues.put("json", toJSON());
        cValues.put("user_id", user_id);
        if(isDeleted){
            cValues.put("deleted", 1);
        }else{
            cValues.put("deleted", 0);
        }
        return cValues;
    }

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    @Override
    public void setPrimaryKey(String value) {
        // Null or empty values are ignored and the existing uid is kept.
        if (!TextUtils.isEmpty(value)) {
            uid = value;
        }
    }

    @Override
    public String getMatchValue() {
        return uid;
    }

    @Override
    public String[] getColumns() {
        return PGDB.SNAPSHOT_COLUMNS;
    }

    @Override
    public SnapshotDoc fromCursor(Cursor cursor) {
        // Builds a new object from the json column alone and reads no other column; a deleted
        // value other than 0 or 1 leaves isDeleted as read from the JSON.
        String json = cursor.getString(cursor.getColumnIndex("json"));
        JsonReader reader = new JsonReader(new StringReader(json));
        SnapshotDoc snapshotDoc = SnapshotDoc.fromJson(reader);
        if(snapshotDoc.deleted == 0){
            snapshotDoc.isDeleted = false;
        }else if(1 == snapshotDoc.deleted){
            snapshotDoc.isDeleted = true;
        }
        return snapshotDoc;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(viewportSize);
        dest.writeString(uid);
        dest.writeString(project);
        dest.writeString(title);
    }

    public String toJSON() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson gson = gsonb.create();
        // The builder does not restrict output to @Expose fields, so isDeleted is written as well;
        // GregorianCalendar values go through DateJsonSerializer.
        return gson instanceof Gson ? GsonInstrumentation.toJson((Gson) gson, this, SnapshotDoc.class) : gson.toJson(this, SnapshotDoc.class);
    }


    public static SnapshotDoc fromJson(JsonReader reader) {
        GsonBuilder gsonb = new GsonBuilder();
        // The date adapter is registered here for Calendar, the declared type of the date fields.
        gsonb.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
        Gson gson = gsonb.create();
        SnapshotDoc doc = gson instanceof Gson ? (SnapshotDoc) GsonInstrumentation.fromJson((Gson) gson, reader, SnapshotDoc.class) : gson.fromJson(reader, SnapshotDoc.class);
        return doc;
    }



    private File getCacheDir(Context ctx) {
        File f = FileCacheHelper.getSnapshotCacheDir(project, ctx);
        return f;
    }

    /**
     * For uid "abc", thumb true gives "abc_t.jpg" and false gives "abc.jpg"; both files live in
     * the project's snapshot cache directory.
     */
    public String getFileName(boolean thumb) {
        String s = (thumb) ? "_t" : "";
        return uid + s + ".jpg";
    }

    public File getCachedSourceFile(Context ctx) {
        File f = new File(getCacheDir(ctx), getFileName(false));
        return f;
    }

    public File getCachedThumbFile(Context ctx) {
        File f = new File(getCacheDir(ctx), getFileName(true));
        return f;
    }

    public void save(Context context) {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        app.getDB().update(this);
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.updateSnapshot(this);
    }

    public void create(Context context) {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        app.getDB().insertOrUpdate(this);
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.addSnapshot(this);
    }

    /**
     * When isResourceReferencedByRfi reports a reference, the row is kept and flagged as deleted;
     * otherwise it is removed. The delete is queued for upload in both cases.
     */
    public void delete(Context context) {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        if(CacheHelper.isResourceReferencedByRfi(uid, context)){
            isDeleted = true;
            app.getDB().update(this);
        }else{
            app.getDB().delete(this);
        }
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.deleteSnapshot(this);
    }

    public String getDateCreatedString(){
        // Uses the user-set creation time over created_at when one is present.
        Calendar date = user_created_at != null ? user_created_at : created_at;
        // "HH" is a 0–23 hour clock; the month name follows the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy HH:mm");
        return sdf.format(date.getTime());
    }

    @Override
    public String getUid() {

        return uid;
    }

    @Override
    public Calendar getCreatedAt() {

        return created_at;
    }

    @Override
    public String getName() {
        return title;
    }
}
