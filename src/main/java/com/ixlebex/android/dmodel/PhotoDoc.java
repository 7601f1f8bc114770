/*
 * Represents a photo on a project sheet, stored in the photos table. The whole object is kept as
 * Gson JSON in the json column, beside the uid, project_uid and deleted columns. Each of save,
 * create, archive and delete writes through the app database and then queues the matching push in
 * PushQueue. A photo still referenced by an RFI is marked deleted instead of having its row
 * removed. Its image and thumbnail files are found by uid in the project's photo cache directory.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.stream.JsonReader;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.interfaces.IFileItem;
import com.ixlebex.android.nettasks.PushQueue;
import com.ixlebex.android.parsers.DateJsonSerializer;
import com.ixlebex.android.parsers.json.PhotoJson;

import java.io.File;
import java.io.StringReader;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PhotoDoc implements PGDB.Data<PhotoDoc>, Cloneable, IFileItem{
    public static final String TAG = PhotoDoc.class.getSimpleName();
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" +
            "vnd.ixlebex.photos";
    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/" + "vnd.ixlebex.photos";
    public static final Uri CONTENT_URI;

    static {
        CONTENT_URI = Uri.parse("content://" + IxleBexContentProvider.AUTHORITY + "/"
                + "photos");
    }

    @Expose public float[] position;
    @Expose public String project;
    @Expose public String user;
    @Expose public String sheet;
    @Expose public String uid;
    @Expose public String annotation;
    @Expose public String punch;
    @Expose public String title;
    @Expose public String created_by;
    @Expose public Calendar user_created_at;
    @Expose public Calendar created_at;
    /**
     * Persisted form of the deleted state; toContentValues sets it from isDeleted and fromCursor
     * turns it back into isDeleted.
     */
    @Expose private int deleted;
    public boolean isDeleted = false;

    /**
     * Gson uses this constructor when parsing, so a field missing from the JSON keeps the fresh
     * uid or current time set here.
     */
    public PhotoDoc (){
        this.uid = Annotation.generateUUID();
        this.user_created_at	= Calendar.getInstance();
        this.created_at	= Calendar.getInstance();

    }

    public PhotoDoc (PhotoJson json) {
        this.annotation = json.annotation;
        this.project = json.project;
        this.uid = json.uid;
        // Both dates must be present in the server JSON or this throws.
        this.created_at = json.created_at.getDate();
        this.created_by = json.created_by;
        this.position = json.position;
        this.punch = json.punch;
        this.user_created_at = json.user_created_at.getDate();
        this.title = json.title;
        this.sheet = json.sheet;

    }


    @Override
    public String getTableName (){
        return "photos";
    }


    @Override
    public ContentValues toContentValues () {
        ContentValues cValues = new ContentValues();
        cValues.put("uid", this.uid);
        cValues.put("project_uid", this.project);
        // This must run before toJSON so the json text agrees with the deleted column; deleted is
        // never set back to 0 here.
        if (isDeleted) deleted = 1;
        cValues.put("json", this.toJSON());
        if (isDeleted) {
            cValues.put("deleted", 1);
        }else{
            cValues.put("deleted", 0);
        }
        return cValues;
    }

    @Override
    public String getPrimaryKey () {
        return "uid";
    }

    @Override
    public void setPrimaryKey(String id){
        // A null or empty id is ignored and the current uid is kept.
        if(TextUtils.isEmpty(id)) return;
        this.uid = id;
    }

    @Override
    public String getMatchValue () {
        return uid;
    }

    @Override
    public String[] getColumns () {
        return PGDB.PHOTO_COLUMNS;
    }

    @Override
    public PhotoDoc fromCursor (Cursor c) {
        // The doc is rebuilt from the json column alone; the other columns are not read.
        String json = c.getString(c.getColumnIndex("json"));
        JsonReader reader = new JsonReader(new StringReader(json));
        PhotoDoc doc = fromJson(reader);

        // A deleted value other than 0 or 1 leaves isDeleted as the JSON had it.
        if (doc.deleted == 0) {
            doc.isDeleted = false;
        } else if (1 == doc.deleted) {
            doc.isDeleted = true;
        }

        return doc;
    }

    @Override
    public Uri getContentUri () {
        return CONTENT_URI;
    }


    public String toJSON(){
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson gson = gsonb.create();
        return gson.toJson(this,PhotoDoc.class);
    }


    public static PhotoDoc fromJson(JsonReader reader){
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(Calendar.class, new DateJsonSerializer());
        Gson parser = gson.create();
        return parser.fromJson(reader,PhotoDoc.class);
    }


    public String getPhotoFileName(boolean isThumbnail){
        // For uid "abc" this gives "abc_t.jpg" for the thumbnail and "abc.jpg" for the source.
        String suffix = isThumbnail ? "_t" : "";
        return uid + suffix + ".jpg";
    }


    private File getPhotoCacheDir(Context context){

        return FileCacheHelper.getPhotoCacheDir(this.project,context);
    }


    @Override
    public File getCachedSourceFile(Context context){
        return new File(getPhotoCacheDir(context),getPhotoFileName(false));
    }


    @Override
    public File getCachedThumbFile(Context context){
        return new File(getPhotoCacheDir(context),getPhotoFileName(true));
    }

    /**
     * Saves the row, then queues an update push; create does the same but queues an add.
     */
    public void save(Context context){

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        app.getDB().insertOrUpdate(this);

        PushQueue pushQueue = new PushQueue(app);
        pushQueue.updatePhoto(this);

    }

    public void create(Context context){
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        app.getDB().insertOrUpdate(this);
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.addPhoto(this);
    }

    public void archive(Context context) {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        // A photo an RFI still points to is kept as a flagged row so the reference still resolves;
        // otherwise the row is removed. The archive push is queued either way.
        if (CacheHelper.isResourceReferencedByRfi(this.uid, context)) {
            isDeleted = true;
            app.getDB().update(this);
        } else {
            app.getDB().delete(this);
        }
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.archivePhoto(this);
    }

    public void delete(Context context){
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        if (CacheHelper.isResourceReferencedByRfi(this.uid, context)) {
            isDeleted = true;
            app.getDB().update(this);
        } else {
            app.getDB().delete(this);
        }
        PushQueue pushQueue = new PushQueue(app);
        pushQueue.deletePhoto(this);
    }


    /**
     * Object.clone is shallow, so the copy shares the position array with the original. It gets a
     * new uid and fresh timestamps, is not saved, and is null if cloning fails.
     */
    public PhotoDoc copy(Context context){

        PhotoDoc photo_copy = null;
        try {
            photo_copy = (PhotoDoc) this.clone();

            photo_copy.user_created_at = Calendar.getInstance();
            photo_copy.created_at = Calendar.getInstance();
            photo_copy.uid = Annotation.generateUUID();
            photo_copy.project = this.project;
        }catch (CloneNotSupportedException e){
            Log.e(TAG,"Clone not supported when copying the photo doc. The Photo Doc id is: "
                    + this.uid);
        }

        return photo_copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these eight strings travel; position, both dates and the deleted state are lost, so
     * getCreatedAt returns null on an unparceled photo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(project);
        dest.writeString(user);
        dest.writeString(sheet);
        dest.writeString(uid);
        dest.writeString(annotation);
        dest.writeString(punch);
        dest.writeString(created_by);
    }

    /**
     * This constructor skips the no-arg one, so no uid or dates are generated here.
     */
    private PhotoDoc(Parcel in){
        title = in.readString();
        project = in.readString();
        user = in.readString();
        sheet = in.readString();
        uid = in.readString();
        annotation = in.readString();
        punch = in.readString();
        created_by = in.readString();
    }

    public static final Creator<PhotoDoc> CREATOR = new Creator<PhotoDoc>() {
        public PhotoDoc createFromParcel(Parcel in) {
            return new PhotoDoc(in);
        }

        public PhotoDoc[] newArray(int size) {
            return new PhotoDoc[size];
        }
    };

    @Override
    public String getUid(){
        return uid;
    }

    @Override
    public Calendar getCreatedAt(){
        return created_at;
    }

    @Override
    public String getName() {
        return title;
    }
}
