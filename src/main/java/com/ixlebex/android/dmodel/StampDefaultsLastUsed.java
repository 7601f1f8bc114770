/*
 * Records when a stamp default was last used within a project, stored in stamp_defaults_last_used.
 * Instances are immutable, and the constructor is private, so apart from EMPTY they come only from
 * fromCursor. The table has no _id column, so both getPrimaryKey and getMatchValue throw, and a
 * row can only be found by its project_uid and stamp_default_uid. Rows cascade with the referenced
 * stamp default and project.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ixlebex.android.dmodel.mapper.FluentContentValues;

public class StampDefaultsLastUsed implements PGDB.Data<StampDefaultsLastUsed> {

    private static final String STAMP_DEFAULT_UID = "stamp_default_uid";
    private static final String PROJECT_UID = "project_uid";
    private static final String LAST_USED = "last_used";

    /**
     * null uids and a lastUsed of -1 mark an instance that stands for no stored row.
     */
    public static final StampDefaultsLastUsed EMPTY = new StampDefaultsLastUsed(null, null, -1);

    public static final String TABLE = "stamp_defaults_last_used";
    public static final String[] COLUMNS = new String[] {
        STAMP_DEFAULT_UID,
        PROJECT_UID,
        LAST_USED,
    };

    /**
     * stamp_default_uid may be NULL, unlike project_uid. SQLite treats NULLs as distinct in unique
     * indexes, so a project can hold several rows with a NULL stamp default. There is no IF NOT
     * EXISTS.
     */
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE +  " (" +
        STAMP_DEFAULT_UID + " TEXT REFERENCES stamp_defaults (uid) " +
                " ON DELETE CASCADE ON UPDATE CASCADE, " +
        PROJECT_UID + " TEXT NOT NULL REFERENCES projects (uid) " +
                " ON DELETE CASCADE ON UPDATE CASCADE, " +
        LAST_USED + " INTEGER NOT NULL" +
        ");";

    /**
     * Allows one row per project and stamp default, which is the pair that identifies a row here.
     */
    public static final String[] CREATE_INDICES = new String[] {
        String.format("CREATE UNIQUE INDEX IF NOT EXISTS idx_%1$s_%2$s_%3$s ON %1$s (%2$s, %3$s);",
            TABLE, PROJECT_UID, STAMP_DEFAULT_UID),
    };


    private final String stampDefaultUid;
    private final String projectUid;
    private final long lastUsed;

    private StampDefaultsLastUsed(String stampDefaultUid, String projectUid, long lastUsed) {
        this.stampDefaultUid = stampDefaultUid;
        this.projectUid = projectUid;
        this.lastUsed = lastUsed;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public String getStampDefaultUid() {
        return stampDefaultUid;
    }

    public String getProjectUid() {
        return projectUid;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        return new FluentContentValues()
            .put(STAMP_DEFAULT_UID, stampDefaultUid)
            .put(PROJECT_UID, projectUid)
            .put(LAST_USED, lastUsed)
            .contentValues();
    }

    @Override
    public String getPrimaryKey() {
        // Every call throws, and getMatchValue does the same, since no single column identifies a
        // row.
        throw new UnsupportedOperationException("Compound key table");
    }

    @Override
    public String getMatchValue() {
        throw new UnsupportedOperationException("Compound key table");
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public StampDefaultsLastUsed fromCursor(Cursor cursor) {
        // Columns are found by name, so the cursor must project all three entries of COLUMNS.
        return new StampDefaultsLastUsed(
            cursor.getString(cursor.getColumnIndex(STAMP_DEFAULT_UID)),
            cursor.getString(cursor.getColumnIndex(PROJECT_UID)),
            cursor.getLong(cursor.getColumnIndex(LAST_USED))
        );
    }

    @Override
    public Uri getContentUri() {
        return ProviderTable.STAMP_DEFAULTS_LAST_USED.getContentUri();
    }
}
