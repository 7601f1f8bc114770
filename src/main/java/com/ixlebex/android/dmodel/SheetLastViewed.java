/*
 * Immutable record of when a sheet, within a project and a history set, was last viewed, stored in
 * sheet_last_viewed. Every field is public and final. fromCursor builds a new instance from a row
 * by column name, and toContentValues writes all five columns back. Cascading foreign keys delete
 * or re-key these rows along with the referenced sheet, project or history set. A unique index
 * allows one row per project and sheet.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ixlebex.android.dmodel.mapper.FluentContentValues;

public class SheetLastViewed implements PGDB.Data<SheetLastViewed> {

    public static final String TABLE = "sheet_last_viewed";

    /**
     * The -1 values for id and lastViewed stand for an instance that is not a stored row.
     */
    public static final SheetLastViewed EMPTY = new SheetLastViewed(-1, null, null, null, -1);

    private static final String ID = "_id";
    private static final String PROJECT_UID = "project_uid";
    private static final String SHEET_UID = "sheet_uid";
    private static final String HISTORY_SET_UID = "history_set_uid";
    private static final String LAST_VIEWED = "last_viewed";

    public static final String[] COLUMNS = new String[] {
            ID, PROJECT_UID, SHEET_UID, HISTORY_SET_UID, LAST_VIEWED
    };

    /**
     * The positional arguments map as follows: %5$s sheet_uid references %2$s sheets, %7$s
     * project_uid references %3$s projects, and %10$s history_set_uid references %4$s
     * sheet_history_sets, each on %6$s uid. %8$s is last_viewed and %9$s is _id. The statement has
     * no IF NOT EXISTS, so running it against an existing table fails.
     */
    public static final String CREATE_TABLE = String.format(
            "CREATE TABLE %1$s (" +
            "%5$s TEXT NOT NULL REFERENCES %2$s (%6$s) " +
                    " ON DELETE CASCADE ON UPDATE CASCADE," +
            "%7$s TEXT NOT NULL REFERENCES %3$s (%6$s) " +
                    " ON DELETE CASCADE ON UPDATE CASCADE," +
            "%10$s TEXT NOT NULL REFERENCES %4$s (%6$s) " +
                    " ON DELETE CASCADE ON UPDATE CASCADE," +
            "%8$s INTEGER NOT NULL," +
            "%9$s INTEGER PRIMARY KEY AUTOINCREMENT" +
            ");",
            TABLE, "sheets", "projects", "sheet_history_sets",
            SHEET_UID, "uid", PROJECT_UID, LAST_VIEWED, ID, HISTORY_SET_UID
    );

    /**
     * The unique index has no IF NOT EXISTS, unlike the last_viewed index. A second insert for the
     * same project and sheet fails rather than adding another row.
     */
    public static final String[] CREATE_INDICES = new String[] {
            String.format("CREATE UNIQUE INDEX idx_%1$s_%2$s_%3$s ON %1$s (%2$s, %3$s);",
                    TABLE, PROJECT_UID, SHEET_UID),
            String.format("CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);",
                    TABLE, LAST_VIEWED)
    };

    public final long id;
    public final String projectUid;
    public final String sheetUid;
    public final String historySetUid;
    public final long lastViewed;

    public SheetLastViewed(int id, String projectUid, String sheetUid,
                           String historySetUid, long lastViewed) {
        this.id = id;
        this.projectUid = projectUid;
        this.sheetUid = sheetUid;
        this.historySetUid = historySetUid;
        this.lastViewed = lastViewed;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        // _id is always written, including -1 for an instance made with that id. Inserting such
        // values sets the key explicitly instead of letting AUTOINCREMENT choose one.
        return new FluentContentValues()
                .put(ID, id)
                .put(PROJECT_UID, projectUid)
                .put(SHEET_UID, sheetUid)
                .put(HISTORY_SET_UID, historySetUid)
                .put(LAST_VIEWED, lastViewed)
                .contentValues();
    }

    @Override
    public String getPrimaryKey() {
        return ID;
    }

    @Override
    public String getMatchValue() {
        return String.valueOf(id);
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public SheetLastViewed fromCursor(Cursor cursor) {
        // Each column is found by name, so the cursor must project all entries of COLUMNS.
        return new SheetLastViewed(
                cursor.getInt(cursor.getColumnIndex(ID)),
                cursor.getString(cursor.getColumnIndex(PROJECT_UID)),
                cursor.getString(cursor.getColumnIndex(SHEET_UID)),
                cursor.getString(cursor.getColumnIndex(HISTORY_SET_UID)),
                cursor.getLong(cursor.getColumnIndex(LAST_VIEWED))
        );
    }

    @Override
    public Uri getContentUri() {
        return ProviderTable.SHEET_LAST_VIEWED.getContentUri();
    }
}
