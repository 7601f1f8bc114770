/*
 * Maps one comparison between two sheets of a project, with integer x and y offsets, to and from a
 * row of sheet_comparison_records. A record made with the public constructor has no row id.
 * toContentValues then leaves out _id, and AUTOINCREMENT assigns one on insert. save sends that
 * insert through the content resolver at CONTENT_URI. fromCursor builds a fresh instance from a
 * row, looking each column up by name, and is the only path that fills in id.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

public class SheetComparisonRecord implements PGDB.Data<SheetComparisonRecord> {

    public final static String TABLE="sheet_comparison_records";
    /**
     * Built by the private constructor, so all uids are null, both offsets are 0 and id is
     * DEFAULT_ID. fromCursor reads none of the receiver's fields, so this instance can be used to
     * call it.
     */
    public static final SheetComparisonRecord EMPTY = new SheetComparisonRecord();
    public static final Uri CONTENT_URI = ProviderTable.SHEET_COMPARISON_RECORD.getContentUri();

    private static final String PROJECT_UID = "project_uid";
    private static final String TOP_SHEET_UID = "top_sheet_uid";
    private static final String BOTTOM_SHEET_UID = "bottom_sheet_uid";
    private static final String X_OFFSET = "x_offset";
    private static final String Y_OFFSET = "y_offset";
    private static final String ID = "_id";
    /**
     * Marks a record that has no database row id yet. toContentValues checks for it before writing
     * _id.
     */
    static final int DEFAULT_ID = -1;

    /**
     * fromCursor looks columns up by name, so this order does not matter there. A projection
     * passed to a query must still include all six names.
     */
    public static final String[] COLUMNS = new String[] {
        PROJECT_UID,
        TOP_SHEET_UID,
        BOTTOM_SHEET_UID,
        X_OFFSET,
        Y_OFFSET,
        ID
    };

    private String projectUid;
    private String topSheetUid;
    private String bottomSheetUid;
    private int xOffset;
    private int yOffset;
    /**
     * No setter exists. Only fromCursor replaces this value, so a record saved with save keeps
     * DEFAULT_ID in memory.
     */
    private int id = DEFAULT_ID;

    /**
     * The NO ACTION references are checked only when SQLite foreign key enforcement is on. Then
     * deleting or re-keying a referenced project or sheet fails while this row exists, rather than
     * cascading.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " ("
        + PROJECT_UID + " TEXT NOT NULL REFERENCES projects (uid) ON DELETE NO ACTION ON UPDATE NO ACTION,"
        + TOP_SHEET_UID + " TEXT NOT NULL REFERENCES sheets (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, "
        + BOTTOM_SHEET_UID + " TEXT NOT NULL REFERENCES sheets (uid) ON DELETE NO ACTION ON UPDATE NO ACTION, "
        + X_OFFSET + " INT, "
        + Y_OFFSET + " INT, "
        + ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
        + ");";

    /**
     * Allows one row per project and ordered sheet pair. Top A over bottom B and top B over bottom
     * A are still two separate rows.
     */
    public static final String[] CREATE_INDICES = new String[] {
        String.format("CREATE UNIQUE INDEX IF NOT EXISTS idx_%1$s_%2$s_%3$s_%4$s ON %1$s (%2$s, %3$s, %4$s);",
            TABLE, PROJECT_UID, TOP_SHEET_UID, BOTTOM_SHEET_UID),
    };

    /**
     * id stays DEFAULT_ID, so values from this instance insert as a new row.
     */
    public SheetComparisonRecord(String projectUid, String topSheetUid, String bottomSheetUid, int xOffset, int yOffset) {
        this.projectUid = projectUid;
        this.topSheetUid = topSheetUid;
        this.bottomSheetUid = bottomSheetUid;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    private SheetComparisonRecord() { }

    public String getProjectUid() {
        return projectUid;
    }

    String getTopSheetUid() {
        return topSheetUid;
    }

    String getBottomSheetUid() {
        return bottomSheetUid;
    }

    public int getXOffset() { return xOffset; }

    public int getYOffset() { return yOffset; }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put(PROJECT_UID, projectUid);
        values.put(TOP_SHEET_UID, topSheetUid);
        values.put(BOTTOM_SHEET_UID, bottomSheetUid);
        values.put(X_OFFSET, xOffset);
        values.put(Y_OFFSET, yOffset);

        // Example: a new record has id -1, so _id is left out and SQLite picks the next key. A
        // record read back with id 7 writes _id 7, which targets that existing row.
        if (id != DEFAULT_ID) {
            values.put(ID, id);
        }

        return values;
    }

    @Override
    public String getPrimaryKey() {
        return ID;
    }

    @Override
    public String getMatchValue() {
        // For a record that was never read from the database, this returns "-1".
        return String.valueOf(id);
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public SheetComparisonRecord fromCursor(Cursor cursor) {
        SheetComparisonRecord toReturn = new SheetComparisonRecord();
        toReturn.projectUid = cursor.getString(cursor.getColumnIndex(PROJECT_UID));
        toReturn.topSheetUid = cursor.getString(cursor.getColumnIndex(TOP_SHEET_UID));
        toReturn.bottomSheetUid = cursor.getString(cursor.getColumnIndex(BOTTOM_SHEET_UID));
        toReturn.xOffset = cursor.getInt(cursor.getColumnIndex(X_OFFSET));
        toReturn.yOffset = cursor.getInt(cursor.getColumnIndex(Y_OFFSET));
        // If the cursor lacks a column, getColumnIndex returns -1 and the read fails, so the query
        // must project every entry of COLUMNS.
        toReturn.id = cursor.getInt(cursor.getColumnIndex(ID));
        return toReturn;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * The returned Uri is discarded, so this instance's id is not updated. An insert that repeats
     * an existing project, top and bottom triple breaks the unique index.
     */
    public void save(Context context) {
        context.getContentResolver().insert(CONTENT_URI, toContentValues());
    }

    /**
     * id takes part in the comparison, so an unsaved record never equals the same record read back
     * from the database.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SheetComparisonRecord that = (SheetComparisonRecord) o;
        return id == that.id
            && xOffset == that.xOffset
            && yOffset == that.yOffset
            && Objects.equals(getProjectUid(), that.getProjectUid())
            && Objects.equals(getTopSheetUid(), that.getTopSheetUid())
            && Objects.equals(getBottomSheetUid(), that.getBottomSheetUid());
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, getProjectUid(), getTopSheetUid(), getBottomSheetUid(), xOffset, yOffset);
    }
}
