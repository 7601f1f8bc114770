/*
 * A named tag attached to a sheet, together with that sheet's project uid, stored in the tags
 * table. An instance never holds its row id. toContentValues writes only the sheet, project and
 * name, leaving AUTOINCREMENT to assign _id, and equals and hashCode compare those same three
 * values. Foreign keys cascade with the referenced sheet and project. A unique index rejects the
 * same name twice on one sheet.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

public class Tag implements PGDB.Data<Tag> {

    public static final String TABLE = "tags";

    /**
     * Every field is null. fromCursor uses no receiver state, so this instance can be used to call
     * it.
     */
    public static final Tag EMPTY = new Tag(null, null, null);

    private static final String PROJECT_UID = "project_uid";
    private static final String SHEET_UID = "sheet_uid";
    private static final String NAME = "name";

    /**
     * Listed in COLUMNS and returned as the primary key, but no field holds it.
     */
    private static final String ID = "_id";

    public static final String[] COLUMNS = new String[] {
            ID, PROJECT_UID, SHEET_UID, NAME
    };

    public static final Uri CONTENT_URI = ProviderTable.TAGS.getContentUri();


    private final String sheetUid;
    private final String name;
    private final String projectUid;

    Tag(String projectUid, String sheetUid, String name) {
        this.sheetUid = sheetUid;
        this.name = name;
        this.projectUid = projectUid;
    }

    public Tag(Sheet sheet, String name) {
        // Copies the sheet's project uid and uid, so sheet must not be null.
        this(sheet.getProjectUid(), sheet.getUid(), name);
    }

    /**
     * Reads only the three stored values and drops _id.
     */
    private Tag(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndex(PROJECT_UID)),
                cursor.getString(cursor.getColumnIndex(SHEET_UID)),
                cursor.getString(cursor.getColumnIndex(NAME)));
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(SHEET_UID, sheetUid);
        values.put(PROJECT_UID, projectUid);
        values.put(NAME, name);
        return values;
    }

    @Override
    public String getPrimaryKey() {
        return ID;
    }

    @Override
    public String getMatchValue() {
        // Every call throws, since the instance keeps no row id to match on.
        throw new UnsupportedOperationException("No match value");
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public Tag fromCursor(Cursor cursor) {
        // A null cursor, or one moved past its last row, yields null instead of failing on the
        // read.
        if (cursor == null || cursor.isAfterLast()) {
            return null;
        }
        return new Tag(cursor);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * The arguments map as follows: %2$s sheet_uid references %3$s sheets and %5$s project_uid
     * references %6$s projects, both on %4$s uid. %7$s is the nullable name and %8$s is _id.
     */
    public static final String CREATE_TABLE = String.format(
            "CREATE TABLE %1$s ( "
                    + "%2$s TEXT NOT NULL REFERENCES %3$s (%4$s) "
                    + " ON DELETE CASCADE ON UPDATE CASCADE, "
                    + " %5$s TEXT NOT NULL REFERENCES %6$s (%4$s) "
                    + " ON DELETE CASCADE ON UPDATE CASCADE, "
                    + " %7$s TEXT, "
                    + "%8$s INTEGER PRIMARY KEY AUTOINCREMENT" + ");",
            TABLE, SHEET_UID, "sheets", "uid", PROJECT_UID, "projects", NAME, ID);


    /**
     * Example: adding the name "urgent" twice to the same sheet fails on the first index. The same
     * name on two sheets is allowed, and so are several NULL names, since SQLite treats NULLs as
     * distinct. That index has no IF NOT EXISTS.
     */
    public static final String[] CREATE_INDICES = new String[] {
            String.format("CREATE UNIQUE INDEX idx_%1$s_%2$s_%3$s_unique ON %1$s (%2$s, %3$s);",
                    TABLE, SHEET_UID, NAME),
            String.format("CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);",
                    TABLE, SHEET_UID),
            String.format("CREATE INDEX IF NOT EXISTS `%1$s_%2$s_idx` ON `%1$s` (`%2$s`);",
                    TABLE, PROJECT_UID)
    };

    public String getName() {
        return name;
    }

    /**
     * Ignores _id, so two rows holding the same sheet, project and name compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag that = (Tag) o;
        return Objects.equals(sheetUid, that.sheetUid)
                && Objects.equals(name, that.name)
                && Objects.equals(projectUid, that.projectUid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sheetUid, name, projectUid);
    }
}
