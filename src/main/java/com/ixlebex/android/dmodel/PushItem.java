/*
 * One queued outgoing request (method, url and body) stored in the push table with its project,
 * sheet, destination uid, status and server response. toContentValues and fromCursor map the
 * fields to the push columns. id stays -1 until it is filled from a row or by create. create
 * inserts through the content resolver at CONTENT_URI and takes the new row id from the returned
 * URI.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixlebex.android.IxleBexApp;

public class PushItem implements PGDB.Data<PushItem> {

    public static final String TAG = PushItem.class.getSimpleName();

    /**
     * Shared instance used to call fromCursor, which always builds and returns a new object.
     */
    public static final PushItem EMPTY = new PushItem();
    public static final Uri CONTENT_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + IxleBexContentProvider.AUTHORITY + "/push");

    /**
     * -1 means the item has no database row yet.
     */
    public long id = -1;
    public String description = "";
    public String url = "";
    public String method = "";
    public String body = "";
    public String project = "";
    public String sheet = "";
    public String destUid = "";
    public String response = "";
    /**
     * One of the PUSH_STATUS values; new items start at PUSH_STATUS_INIT (0).
     */
    public int status = 0;

    public static final int PUSH_STATUS_INIT = 0;
    public static final int PUSH_STATUS_START = 1;
    public static final int PUSH_STATUS_FAILED = 2;
    public static final int PUSH_STATUS_OFFLINE = 3;

    public static final String ADD_STAMP = "add-stamp";
    public static final String DELETE_STAMP = "delete-stamp";
    public static final String UPDATE_STAMP = "update-stamp";
    public static final String ADD_UPDATE_RFI = "add-or-update-rfi";
    public static final String POST_USER_AVATAR = "post-user-avatar";
    public static final String UPDATE_RFI_LOCK = "update-rfi-lock";
    public static final String ADD_RFI_REFERENCE = "add-rfi-reference";
    public static final String DELETE_RFI_REFERENCE = "delete-rfi-reference";

    @Override
    public String toString() {
        // For example a POST to /x prints as "[POST] -> /x".
        return String.format("[%s] -> %s", method, url);
    }

    @Override
    public ContentValues toContentValues() {
        final ContentValues cValues = new ContentValues();
        cValues.put("url", url);
        cValues.put("method", method);
        cValues.put("body", body);
        cValues.put("description", description);
        cValues.put("sheet_uid", sheet);
        cValues.put("project_uid", project);
        cValues.put("status", status);
        cValues.put("response", response);
        // _id is sent only once known, so a new item lets the database assign its key.
        if (id != -1) {
            cValues.put(BaseColumns._ID, id);
        }
        cValues.put("dest", destUid);
        return cValues;
    }

    @Override
    public String getTableName() {
        return "push";
    }

    @Override
    public String getPrimaryKey() {
        return BaseColumns._ID;
    }

    /**
     * Ignored: id is set only from a cursor row or by create.
     */
    public void setPrimaryKey(String matchValue) {
        // do nothing
    }

    @Override
    public String getMatchValue() {
        // Gives "-1" for an item not yet stored.
        return String.valueOf(id);
    }

    @Override
    public String[] getColumns() {
        return PGDB.PUSH_COLUMNS;
    }

    @Override
    public PushItem fromCursor(Cursor pCursor) {

        final PushItem p = new PushItem();

        p.id = pCursor.getLong(pCursor.getColumnIndex(BaseColumns._ID));
        p.url = pCursor.getString(pCursor.getColumnIndex("url"));
        p.method = pCursor.getString(pCursor.getColumnIndex("method"));
        p.body = pCursor.getString(pCursor.getColumnIndex("body"));
        p.description = pCursor.getString(pCursor.getColumnIndex("description"));
        p.project = pCursor.getString(pCursor.getColumnIndex("project_uid"));
        p.sheet = pCursor.getString(pCursor.getColumnIndex("sheet_uid"));
        p.status = pCursor.getInt(pCursor.getColumnIndex("status"));
        p.destUid = pCursor.getString(pCursor.getColumnIndex("dest"));
        p.response = pCursor.getString(pCursor.getColumnIndex("response"));

        return p;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * Inserts through the content provider rather than PGDB and reads the new row id from the last
     * path segment of the returned URI.
     */
    public void create(Context context) {

        IxleBexApp app = (IxleBexApp) context.getApplicationContext();

        // Write out the push item
        this.id = ContentUris.parseId(app.getContentResolver().insert(CONTENT_URI, toContentValues()));
    }

}
