/*
 * An RFI label (a name and a color) belonging to a project, stored in rfi_labels with each field
 * in its own column plus a Gson copy in json. fromCursor reads the columns back and ignores json.
 * The private id is the database row id, set from a row or by create. create writes through
 * insertOrUpdate and keeps the returned id, save only updates, and neither queues anything for
 * pushing. getDisplayLabel capitalizes the first letter or falls back to an "unnamed" string
 * resource.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.parsers.DateJsonSerializer;

import java.util.GregorianCalendar;

/**
 * RfiLabelDoc holds all of the data associated with a IxleBex RFI label.
 * <p/>
 * It can convert itself into ContentValues in order to write itself into the
 * cache, together with the UID of the project the label relates to.
 *
 * @see IxleBexContentProvider
 */
public class RfiLabelDoc implements PGDB.Data<RfiLabelDoc> {

    public static final String TAG = RfiLabelDoc.class.getSimpleName();

    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ixlebex.rfi_labels";

    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ixlebex.rfi_labels";

    /**
     * Content URI for the rfi_labels table under the provider authority.
     */
    public static final Uri CONTENT_URI =
            Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + IxleBexContentProvider.AUTHORITY + "/rfi_labels");

    /***** Members ****/

    private long id = -1;

    @Expose
    public String uid;

    @Expose
    public String project;

    @Expose
    public String label;

    @Expose
    public String color;

    /**
     * Gives every new label a generated uid; the other fields stay null.
     */
    public RfiLabelDoc() {
        super();
        this.uid = Annotation.generateUUID();
    }

    /**
     * Uses the given uid as it is; no uid is generated.
     */
    public RfiLabelDoc(String pUid, String pColor, String pLabel, String pProjectUid) {
        super();
        this.uid = pUid;
        this.color = pColor;
        this.label = pLabel;
        this.project = pProjectUid;
    }

    @Override
    public String getTableName() {
        return "rfi_labels";
    }

    @Override
    public ContentValues toContentValues() {
        final ContentValues cValues = new ContentValues();
        cValues.put("uid", uid);
        cValues.put("color", color);
        cValues.put("project_uid", project);
        cValues.put("label", label);
        cValues.put("json", toJSON());
        // _id is put only after it is known, so a first write lets the database assign it.
        if (id != -1) {
            cValues.put(BaseColumns._ID, id);
        }
        return cValues;
    }

    @Override
    public String getPrimaryKey() {
        return "uid";
    }

    /**
     * Ignored: uid comes only from a constructor or a cursor row.
     */
    @Override
    public void setPrimaryKey(String matchValue) {
        // do nothing
    }

    @Override
    public String getMatchValue() {
        return uid;
    }

    @Override
    public String[] getColumns() {
        return PGDB.RFI_LABELS_COLUMNS;
    }

    /**
     * Builds from the columns, not from json; _id is read with getInt, so it is narrowed to int
     * before being stored in the long field.
     */
    @Override
    public RfiLabelDoc fromCursor(Cursor c) {
        RfiLabelDoc l = new RfiLabelDoc();

        l.project = c.getString(c.getColumnIndex("project_uid"));
        l.label = c.getString(c.getColumnIndex("label"));
        l.color = c.getString(c.getColumnIndex("color"));
        l.uid = c.getString(c.getColumnIndex("uid"));
        l.id = c.getInt(c.getColumnIndex(BaseColumns._ID));

        return l;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * A plain GsonBuilder with no Expose filtering, so every non-transient field, including the
     * private id, is written.
     */
    public String toJSON() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(GregorianCalendar.class, new DateJsonSerializer());
        Gson lGson = builder.create();
        return !(lGson instanceof Gson) ? lGson.toJson(this, RfiLabelDoc.class)
                : GsonInstrumentation.toJson(lGson, this, RfiLabelDoc.class);
    }

    /**
     * Calls update rather than insertOrUpdate, so it relies on the label already having a row.
     */
    public void save(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Update the label
        app.getDB().update(this);

    }

    /**
     * Keeps the id that insertOrUpdate returns, so later writes include _id.
     */
    public void create(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Write out the label
        this.id = app.getDB().insertOrUpdate(this);
    }

    /**
     * Capitalizes only the first character, e.g. "urgent" becomes "Urgent"; a null or empty label
     * gives the localized "unnamed" string.
     */
    public String getDisplayLabel(Context context) {
        if (label != null && !TextUtils.isEmpty(label)) {
            return label.substring(0, 1).toUpperCase() + label.substring(1);
        } else {
            return context.getResources().getString(R.string.unnamed);
        }
    }

}
