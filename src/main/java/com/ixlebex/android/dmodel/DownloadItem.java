/*
 * Models a download job stored in the download table and tracked by its row id. It records what to
 * fetch, where to save it, and its progress as a status number. fromCursor reads every column into
 * a new item. toContentValues writes everything except _id, so the database assigns the id. exists
 * checks for the row through the content provider, while save and delete go through the app's DB.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixlebex.android.IxleBexApp;

public class DownloadItem implements PGDB.Data<DownloadItem>
{
    public static final Uri CONTENT_URI = Uri.parse("content://" + IxleBexContentProvider.AUTHORITY + "/download");

    // Download type
    public static final String DOWNLOAD_ITEM_SHEET              = "download_item_sheet";
    /**
     * Stored as text in download_type; this tells the code what kind of file the job fetches.
     */
    public static final String DOWNLOAD_ITEM_SNAPSHOT           = "download_item_snapshot";
    public static final String DOWNLOAD_ITEM_PHOTO              = "download_item_photo";
    public static final String DOWNLOAD_ITEM_ATTACHMENT         = "download_item_attachment";
    public static final String DOWNLOAD_ITEM_SNAPSHOT_THUMB     = "download_item_snapshot_thumb";
    public static final String DOWNLOAD_ITEM_PHOTO_THUMB        = "download_item_photo_thumb";
    public static final String DOWNLOAD_USER_PHOTO              = "download_user_avatar";

    // Status
    public static final int DOWNLOAD_STATUS_INIT    = 0;
    /**
     * Stored in download_status. New items start at DOWNLOAD_STATUS_INIT.
     */
    public static final int DOWNLOAD_STATUS_START   = 1;
    public static final int DOWNLOAD_STATUS_FAILED  = 2;
    public static final int DOWNLOAD_STATUS_SUCCESS = 3;
    public static final int DOWNLOAD_STATUS_UNZIP   = 4;

    /**
     * 0 until read from a row; getMatchValue and exists depend on it.
     */
    public long id;
    /**
     * String fields default to "" for new items, but fromCursor copies null columns as null.
     */
    public String file = "";               // Destination file
    public String description = "";        // Download description for notification
    public String uid = "";                // uid of the item
    public String project = "";
    // Type of file to download such as sheet, snapshot, attachment, photo
    public String downloadType = "";
    // Downloading status
    public int status = DOWNLOAD_STATUS_INIT;

    /**
     * exists() uses this instance only for its URI and column list.
     */
    public static final DownloadItem EMPTY = new DownloadItem();

    // empty contructor
    public DownloadItem(){}

    // Build from cursor
    public DownloadItem fromCursor(Cursor cursor)
    {
        // A fresh item is returned, and this instance's fields are left untouched.
        DownloadItem downloadItem = new DownloadItem();

        downloadItem.id = cursor.getLong(cursor.getColumnIndex("_id"));
        downloadItem.description = cursor.getString(cursor.getColumnIndex("description"));
        downloadItem.project = cursor.getString(cursor.getColumnIndex("project_uid"));
        downloadItem.uid = cursor.getString(cursor.getColumnIndex("uid"));
        downloadItem.downloadType = cursor.getString(cursor.getColumnIndex("download_type"));
        downloadItem.status = cursor.getInt(cursor.getColumnIndex("download_status"));
        downloadItem.file = cursor.getString(cursor.getColumnIndex("dest_file"));

        return downloadItem;
    }

    public String getTableName()
    {
        return "download";
    }

    // Build database values
    public ContentValues toContentValues()
    {
        // id is left out, so an insert lets the database assign _id.
        ContentValues cValues = new ContentValues();
        cValues.put("dest_file", file);
        cValues.put("description", description);
        cValues.put("uid", uid);
        cValues.put("project_uid", project);
        cValues.put("download_type", downloadType);
        cValues.put("download_status", status);

        return cValues;
    }

    // Rows are matched by row id
    public String getPrimaryKey()
    {
        return "_id";
    }

    /**
     * No-op, because the key is the database row id, which is kept in id.
     */
    public void setPrimaryKey(String value)
    {

    }

    public String getMatchValue()
    {
        return String.valueOf(id);
    }

    public String[] getColumns()
    {
        return PGDB.DOWNLOAD_COLUMNS;
    }

    @Override
    public Uri getContentUri()
    {
        return CONTENT_URI;
    }

    public boolean exists(Context context)
    {
        // Selects by _id using getMatchValue; an unsaved item queries for "0".
        final Cursor cursor = context.getContentResolver().query(
                DownloadItem.EMPTY.getContentUri(),
                DownloadItem.EMPTY.getColumns(),
                "_id = ?",
                new String[]{getMatchValue()},
                null
        );

        // Any matching row counts as existing. The cursor is closed before the result is returned.
        final int size = cursor.getCount();
        cursor.close();
        return size != 0;
    }

    public void save(Context context)
    {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        // Relies on id having been set from a row, since rows are matched on _id.
        app.getDB().update(this);
    }

    public void delete(Context context)
    {
        IxleBexApp app = (IxleBexApp) context.getApplicationContext();
        // Removes the row the app's DB matches for this item; like save, this needs a real id.
        app.getDB().delete(this);
    }
}
