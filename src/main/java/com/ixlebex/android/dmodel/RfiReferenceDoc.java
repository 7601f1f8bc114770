/*
 * A link from an RFI to another object, with type one of the photo, snapshot or attachment
 * constants and dest the target, stored in rfi_references and keyed by the autoincrement _id
 * rather than a uid. Fields go into columns, created_at as epoch milliseconds, along with a Gson
 * copy in json, and fromCursor rebuilds from the columns. create writes locally and queues an add
 * on PushQueue, createWithoutPush only writes, and delete removes the row and queues the removal.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.nettasks.PushQueue;
import com.ixlebex.android.parsers.DateJsonSerializer;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * RfiReferenceDoc holds references to other objects within the IxleBex application.
 *
 * Objects that the referenced object can be associated with are:
 * Photo
 * Marked-up Area / Sheet Snapshot
 * Attachment
 */
public class RfiReferenceDoc implements PGDB.Data<RfiReferenceDoc> {

    public static final String TAG = RfiReferenceDoc.class.getSimpleName();

    /**
     * Values for the type field.
     */
    public static final String RFI_REF_TYPE_PHOTO = "photo";
    public static final String RFI_REF_TYPE_SNAPSHOT = "snapshot";
    public static final String RFI_REF_TYPE_ATTACHMENT = "attachment";

    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ixlebex.rfi_references";

    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ixlebex.rfi_references";

    /**
     * Content URI for the rfi_references table under the provider authority.
     */
    public static final Uri CONTENT_URI =
            Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + IxleBexContentProvider.AUTHORITY + "/rfi_references");

    /***** Members ****/

    public long id = -1;

    @Expose
    public String rfi_uid;

    @Expose
    public String type;

    @Expose
    public String dest;

    @Expose
    public String project;

    @Expose
    public String created_by;

    @Expose
    public Calendar created_at;

    @Expose
    public String externalRef;


    /**
     * Leaves every field null and id at -1; created_at must be set before toContentValues is
     * called.
     */
    public RfiReferenceDoc() {
        super();
    }

    /**
     * pCreatedAt is epoch milliseconds placed into a calendar in the default time zone; project
     * and externalRef stay null.
     */
    public RfiReferenceDoc(String pType, String pDest, long pCreatedAt, String pCreatedBy, String pRfiUid) {
        rfi_uid = pRfiUid;
        type = pType;
        dest = pDest;
        created_by = pCreatedBy;
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(pCreatedAt);
        created_at = cal;
    }

    @Override
    public String getTableName() {
        return "rfi_references";
    }

    @Override
    public ContentValues toContentValues() {
        final ContentValues cValues = new ContentValues();
        cValues.put("rfi_uid", rfi_uid);
        cValues.put("type", type);
        cValues.put("dest", dest);
        cValues.put("created_by", created_by);
        // Stored as epoch milliseconds, which fromCursor turns back into a calendar; a null
        // created_at throws here.
        cValues.put("created_at", created_at.getTimeInMillis());
        cValues.put("json", toJSON());
        cValues.put("external_ref", externalRef);
        cValues.put("project_uid", project);
        // _id is sent only after it is known, so a first insert lets the database assign it.
        if (id != -1) {
            cValues.put(BaseColumns._ID, id);
        }
        return cValues;
    }

    @Override
    public String getPrimaryKey() {
        // Rows match on _id, so getMatchValue gives "-1" for a reference that has not been stored.
        return BaseColumns._ID;
    }

    /**
     * Ignored: id is set only from a row or from the database calls below.
     */
    @Override
    public void setPrimaryKey(String pMatchValue) {
        // do nothing
    }

    @Override
    public String getMatchValue() {
        return String.valueOf(id);
    }

    @Override
    public String[] getColumns() {
        return PGDB.RFI_REFERENCES_COLUMNS;
    }

    /**
     * Rebuilds from the columns, not from json; _id goes through getInt and is narrowed before
     * being stored in the long field.
     */
    @Override
    public RfiReferenceDoc fromCursor(Cursor c) {
        RfiReferenceDoc rf = new RfiReferenceDoc();

        rf.rfi_uid = c.getString(c.getColumnIndex("rfi_uid"));
        rf.type = c.getString(c.getColumnIndex("type"));
        rf.dest = c.getString(c.getColumnIndex("dest"));
        rf.created_by = c.getString(c.getColumnIndex("created_by"));
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(c.getLong(c.getColumnIndex("created_at")));
        rf.created_at = cal;
        rf.id = c.getInt(c.getColumnIndex(BaseColumns._ID));
        rf.externalRef = c.getString(c.getColumnIndex("external_ref"));
        rf.project = c.getString(c.getColumnIndex("project_uid"));

        return rf;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * A plain GsonBuilder with no Expose filtering, so id is serialized too; GregorianCalendar
     * values are handed to DateJsonSerializer.
     */
    public String toJSON() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson lGson = builder.create();
        return !(lGson instanceof Gson) ? lGson.toJson(this, RfiReferenceDoc.class)
                : GsonInstrumentation.toJson(lGson, this, RfiReferenceDoc.class);
    }

    /**
     * The id from insertOrUpdate is stored before queueing, so the object given to PushQueue
     * already carries its row id.
     */
    public void create(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Write out the reference
        this.id = app.getDB().insertOrUpdate(this);

        PushQueue lQueue = new PushQueue(app);
        lQueue.addRfiReference(this);
    }

    /**
     * Same local write as create, with nothing queued for pushing.
     */
    public void createWithoutPush(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Write out the reference
        this.id = app.getDB().insertOrUpdate(this);
    }

    /**
     * id is overwritten with what PGDB.delete returns before the object is handed to PushQueue for
     * the removal.
     */
    public void delete(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Remove the reference from the database
        this.id = app.getDB().delete(this);

        PushQueue lQueue = new PushQueue(app);
        lQueue.deleteRfiReference(this);
    }
}
