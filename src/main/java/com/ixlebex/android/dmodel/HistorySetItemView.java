/*
 * Read-only row model over the view_filter_sheets database view, carrying title, description and
 * history_set_uid through PGDB.Data. Rows are built only from a cursor; toContentValues throws and
 * the key methods return null, so instances serve queries and not inserts or updates.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class HistorySetItemView implements PGDB.Data<HistorySetItemView> {
    public static final String VIEW = "view_filter_sheets";
    /**
     * EMPTY has all three fields null, and the private no-argument constructor exists only to
     * build it.
     */
    public static final HistorySetItemView EMPTY = new HistorySetItemView();
    public static final String[] COLUMNS = { "title", "description", "history_set_uid" };

    public final String title;
    public final String description;
    public final String historySetUid;

    private HistorySetItemView() {
        this(null, null, null);
    }

    /**
     * The cursor must contain all three COLUMNS names, because getColumnIndex returns -1 for a
     * missing one.
     */
    public HistorySetItemView(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndex("title")), cursor.getString(cursor.getColumnIndex("description")),
                cursor.getString(cursor.getColumnIndex("history_set_uid")));
    }

    private HistorySetItemView(String title, String description, String historySetUid) {
        this.title = title;
        this.description = description;
        this.historySetUid = historySetUid;
    }

    public String getTableName() {
        return VIEW;
    }

    public ContentValues toContentValues() {
        // Always throws, because rows come from a view and have no table to be written into.
        throw new IllegalStateException("Do perform toContentValues with db view");
    }

    public String[] getColumns() {
        return COLUMNS;
    }

    public HistorySetItemView fromCursor(Cursor cursor) {
        return new HistorySetItemView(cursor);
    }

    public Uri getContentUri() {
        return ProviderTable.FILTER_SHEETS_VIEW.getContentUri();
    }

    public String getHistorySetUid() {
        return historySetUid;
    }

    /**
     * No match value or key column is defined for view rows, so both return null.
     */
    public String getMatchValue() {
        return null;
    }

    public String getPrimaryKey() {
        return null;
    }
}
