/*
 * Wraps a HistorySetJson together with a separate aia_key value and maps the pair to and from rows
 * of the sheet_history_sets table through PGDB.Data. The getters delegate to the wrapped JSON
 * object, and toContentValues flattens it into the six names in COLUMNS. readFromCursor rebuilds
 * both parts from one cursor row, and fromCursor is the instance entry point to it. The favorite
 * flag is the only mutable state, and it lives inside the wrapped JSON object rather than in this
 * class.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ixlebex.android.io.json.historyset.HistorySetJson;

public class HistorySet implements PGDB.Data<HistorySet> {
    private final HistorySetJson historySetJson;
    /**
     * Kept outside the JSON object, so it reaches the database only through the aia_key column
     * that toContentValues writes and readFromCursor reads back.
     */
    private final String aiaKey;

    public static final String TABLE = "sheet_history_sets";
    /**
     * EMPTY is one shared instance with a null aiaKey, so calling setIsFavorite on it changes the
     * wrapped object for every holder of EMPTY.
     */
    public static final HistorySet EMPTY = new HistorySet(new HistorySetJson("", "", "", "", false), null);
    public static final Uri CONTENT_URI = ProviderTable.HISTORY_SETS.getContentUri();
    public static final String[] COLUMNS = {
            "uid", "project_uid", "name", "aia_key", "nat_sort_name", "favorite"
    };

    public HistorySet(HistorySetJson historySetJson, String aiaKey) {
        this.historySetJson = historySetJson;
        this.aiaKey = aiaKey;
    }

    public String getUid() {
        return historySetJson.getUid();
    }

    public String getProjectUid() {
        return historySetJson.getProjectUid();
    }

    public String getName() {
        return historySetJson.getName();
    }

    public String getSortName() {
        return historySetJson.getSortName();
    }

    public boolean isFavorite() {
        return historySetJson.isFavorite();
    }

    /**
     * Mutates the wrapped HistorySetJson in place, so the new flag is stored only after
     * toContentValues is called again and its values are written.
     */
    public void setIsFavorite(boolean favorite) {
        historySetJson.setIsFavorite(favorite);
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("uid", getUid());
        cv.put("project_uid", getProjectUid());
        cv.put("name", getName());
        cv.put("aia_key", aiaKey);
        cv.put("nat_sort_name", historySetJson.getSortName());
        // Stored as the integer 1 or 0, and readFromCursor treats only 1 as true, so any other
        // stored number reads back as not favorite.
        cv.put("favorite", isFavorite() ? 1 : 0);
        return cv;
    }

    @Override
    public String getPrimaryKey() {
        // Rows are matched by their uid column equal to getMatchValue, which is the wrapped JSON
        // uid.
        return "uid";
    }

    @Override
    public String getMatchValue() {
        return getUid();
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    public static HistorySet readFromCursor(Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor lacks, so the cursor must be queried
        // with every name in COLUMNS.
        HistorySetJson historySetJson = new HistorySetJson(cursor.getString(cursor.getColumnIndex("uid")),
                cursor.getString(cursor.getColumnIndex("project_uid")), cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("nat_sort_name")), cursor.getInt(cursor.getColumnIndex("favorite")) == 1);
        return new HistorySet(historySetJson, cursor.getString(cursor.getColumnIndex("aia_key")));
    }

    @Override
    public HistorySet fromCursor(Cursor cursor) {
        return readFromCursor(cursor);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }
}
