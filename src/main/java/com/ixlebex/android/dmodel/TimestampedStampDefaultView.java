/*
 * A read model that pairs each stamp default with the time it was last used. It is backed by an
 * SQL view that left-joins stamp_defaults to stamp_defaults_last_used. fromCursor hands the stamp
 * default's columns to StampDefault.EMPTY.fromCursor and adds last_used. toContentValues works the
 * other way, extending the stamp default's values with last_used. The view has no key, so
 * getPrimaryKey and getMatchValue both throw.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class TimestampedStampDefaultView implements PGDB.Data<TimestampedStampDefaultView> {

    public static final String VIEW = "timestamped_stamp_defaults_view";
    public static final TimestampedStampDefaultView EMPTY = new TimestampedStampDefaultView();


    private static final String[] COLUMNS;
    public static final String CREATE_VIEW;

    static {
        COLUMNS = new String[] {
            "uid",
            "project_uid",
            "title",
            "acronym",
            "position",
            "last_used"
        };

        // Each selected column is aliased to its bare name so lookups by name work. The join
        // matches uid to stamp_default_uid within the same project_uid. The last-used table's
        // unique index allows at most one such row, so each stamp default appears once, with NULL
        // last_used if it was never used in its project.
        CREATE_VIEW = String.format(
            "CREATE VIEW %1$s AS SELECT %2$s.%4$s %4$s," +
            " %2$s.%5$s %5$s, %2$s.%6$s %6$s, %2$s.%7$s %7$s," +
                    " %2$s.%8$s %8$s, %3$s.%9$s %9$s" +
                    " FROM %2$s" +
                    " LEFT JOIN %3$s ON (%2$s.%4$s = %3$s.%10$s" +
                    " AND %2$s.%5$s = %3$s.%5$s)",
            VIEW, "stamp_defaults", "stamp_defaults_last_used",
            "uid", "project_uid", "title",
            "acronym", "position", "last_used",
            "stamp_default_uid"
        );
    }

    private final StampDefault stampDefault;
    private final long lastUsed;

    /**
     * Backs EMPTY with StampDefault.EMPTY and a lastUsed of -1.
     */
    private TimestampedStampDefaultView() {
        stampDefault = StampDefault.EMPTY;
        lastUsed = -1;
    }

    private TimestampedStampDefaultView(StampDefault stampDefault, long lastUsed) {
        this.stampDefault = stampDefault;
        this.lastUsed = lastUsed;
    }

    public StampDefault stampDefault() {
        return stampDefault;
    }

    public long lastUsed() {
        return lastUsed;
    }

    @Override
    public String getTableName() {
        return VIEW;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = stampDefault.toContentValues();
        contentValues.put("last_used", lastUsed);

        return contentValues;
    }

    @Override
    public String getPrimaryKey() {
        throw new UnsupportedOperationException("No primary key");
    }

    @Override
    public String getMatchValue() {
        throw new UnsupportedOperationException("No match value");
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public TimestampedStampDefaultView fromCursor(Cursor cursor) {

        // The cursor must come from the view, or from a query with the same column names, because
        // the stamp default's fields and last_used are read from the same row.
        StampDefault stampDefault = StampDefault.EMPTY.fromCursor(cursor);

        return new TimestampedStampDefaultView(
            stampDefault,
            cursor.getLong(cursor.getColumnIndex("last_used"))
        );
    }

    @Override
    public Uri getContentUri() {
        return ProviderTable.TIMESTAMPED_STAMP_DEFAULTS_VIEW.getContentUri();
    }
}
