/*
 * Exposes the app's SQLite tables through Android's content-provider interface. Each call resolves
 * its URI to a ProviderTable entry through matchUri and bound, then runs SQL against the table or
 * query source named by that entry's SqlSource. Writes go to the writable database and then notify
 * observers through the entry; query builds its SELECT text by hand and merges the source's own
 * bind arguments with the caller's. onCreate must run before any other call, since it fetches the
 * shared PGDB helper and the ContentResolver used for notifications, and applyBatch wraps the
 * framework's per-operation dispatch in one transaction.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.dmodel.mapper.query.SqlSource;
import com.ixlebex.android.domain.exceptions.OperationInterruptedException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class IxleBexContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.ixlebex.android.dmodel.IxleBexContentProvider";
    private PGDB dbHelper;
    private ContentResolver resolver;

    // Maps a matched URI code (which may carry a plural offset) to its table index
    public static int bound (int val) {
        // Folds a plural code back onto its table index by remainder; with an offset of 100, for
        // example, codes 3 and 103 both map to entry 3.
        return val % ProviderTable.PLURAL_OFFSET;
    }

    @Override
    public String getType(final Uri uri) {
        int tableUid = ProviderTable.matchUri(uri);
        ProviderTable pt = ProviderTable.values()[bound(tableUid)];

        if (pt == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The entry gets the full URI, so it decides the MIME type itself.
        return pt.getType(uri);
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        int tableUid = ProviderTable.matchUri(uri);

        ProviderTable pt = ProviderTable.values()[bound(tableUid)];

        // Run the deletion
        int count = this.dbHelper
                .writableDb()
                .delete(
                        pt.getDataSource().query(),
                        selection,
                        selectionArgs
                );

        // Observers are notified even when no row matched and count is zero.
        pt.sendNotification(this.resolver);

        return count;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        int tableUid = ProviderTable.matchUri(uri);

        ProviderTable pt = ProviderTable.values()[bound(tableUid)];

        // Copying leaves the caller's object unchanged and turns a null argument into an empty
        // row.
        ContentValues cv = values != null ? new ContentValues(values) : new ContentValues();

        SupportSQLiteDatabase db = dbHelper.writableDb();
        // CONFLICT_REPLACE makes a row whose key collides replace the existing one, so inserting
        // an already stored project updates it instead of failing.
        long rowId = db.insert(pt.getDataSource().query(), SQLiteDatabase.CONFLICT_REPLACE, cv);

        // A row id of -1 signals failure; it is wrapped in a RuntimeException because insert
        // cannot throw the checked SQLException.
        if (rowId <= 0) {
            throw new RuntimeException(new SQLException("Failed to insert row into " + uri.toString()));
        }
        // The returned item URI is built from the table's own content URI, not from the URI the
        // caller passed.
        Uri itemUri = ContentUris.withAppendedId(pt.getContentUri(), rowId);

        pt.sendNotification(this.resolver);
        return itemUri;
    }

    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] values) {
        int tableUid = ProviderTable.matchUri(uri);

        ProviderTable pt = ProviderTable.values()[bound(tableUid)];

        SupportSQLiteDatabase db = dbHelper.writableDb();
        int numInserted = 0;
        List<String> colNames = null;
        Set<String> matchingKeySet = null;
        SupportSQLiteStatement insert = null;

        try {
            // All rows commit together; any exception below skips setTransactionSuccessful, so
            // endTransaction rolls back every row of the call.
            db.beginTransactionNonExclusive();
            for (final ContentValues cv : values) {
                final Set<String> keySet = cv.keySet();
                // The statement is recompiled only when a row has a key outside the previous row's
                // key set; rows {a,b}, {a,b}, {a,b,c} compile once, reuse it, then recompile. A
                // row with fewer keys, such as {a}, reuses the {a,b} statement and binds NULL for
                // b.
                if (insert == null || !matchingKeySet.containsAll(keySet)) {
                    colNames = new ArrayList<>(keySet);
                    final String sql = String.format("INSERT OR REPLACE INTO %s (%s) VALUES (%s)", pt.getDataSource().query(), TextUtils.join(",", colNames), TextUtils.join(",", Collections.nCopies(colNames.size(), "?")));
                    closeStatement(insert);
                    insert = db.compileStatement(sql);
                    matchingKeySet = keySet;
                }

                // Interruption is checked once per row; throwing here leaves the transaction
                // unsuccessful, so the rows already inserted are rolled back.
                if (Thread.interrupted()) {
                    throw new OperationInterruptedException();
                }
                final int colCount = colNames.size();
                // SQLite bind indexes start at 1, hence the col - 1 lookup into colNames.
                for (int col = 1; col <= colCount; col++) {
                    final Object obj = cv.get(colNames.get(col - 1));

                    if (obj == null) {
                        insert.bindNull(col);
                    } else {
                        // Every non-null value is bound as its string form, whatever its Java
                        // type.
                        insert.bindString(col, String.valueOf(obj));
                    }
                }

                long id = insert.executeInsert();
                // One failed row aborts the whole call, rolling back the rows before it.
                if (id <= 0) {
                    throw new RuntimeException(String.format("Error inserting item into %s: %s", pt.toString(), cv.toString()));
                }

                numInserted++;
                insert.clearBindings();
            }
            db.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, so the compiled statement is always closed and
            // the transaction always ended.
            closeStatement(insert);
            db.endTransaction();
        }

        // No notification is sent for an empty array.
        if (numInserted > 0) {
            pt.sendNotification(this.resolver);
        }

        return numInserted;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // The helper is fetched even without a context; the resolver then stays null.
        this.dbHelper = PGDB.getInstance(context);

        if (context != null) {
            this.resolver = context.getContentResolver();
        }

        return true;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // super.applyBatch calls this provider's insert, update and delete once per operation;
        // their own transactions nest inside this one, so one failing operation rolls back the
        // whole batch.
        SupportSQLiteDatabase db = this.dbHelper.writableDb();
        try {
            db.beginTransaction();
            ContentProviderResult[] result = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public Cursor query(
            final Uri uri,
            final String[] projection,
            final String selection,
            final String[] selectionArgs,
            final String sortOrder
    ) {
        final int tableUid = ProviderTable.matchUri(uri);
        final ProviderTable pt = ProviderTable.values()[bound(tableUid)];
        final SqlSource dataSource  = pt.getDataSource();
        // The source's arguments go first because its query text comes before the WHERE clause in
        // the built SQL: source args [x] with caller args [y, z] give [x, y, z].
        final String[] sourceSelectionArgs = dataSource.args();

        int selectionArgCount = (selectionArgs == null) ? 0 : selectionArgs.length;
        int dataSourceArgCount = (sourceSelectionArgs == null) ? 0 : sourceSelectionArgs.length;

        final String[] finalSelectionArgs = new String[selectionArgCount + dataSourceArgCount];

        if (selectionArgCount > 0) {
            System.arraycopy(selectionArgs, 0, finalSelectionArgs, dataSourceArgCount, selectionArgCount);
        }
        if (dataSourceArgCount > 0) {
            System.arraycopy(sourceSelectionArgs, 0, finalSelectionArgs, 0, dataSourceArgCount);
        }

        // A null or empty projection selects every column.
        final String colSelection = (projection == null || projection.length <= 0) ? " * " : TextUtils.join(",", projection) + " ";
        final String selectText = (TextUtils.isEmpty(selection)) ? "" : " WHERE " + selection + " ";
        final String orderByText = (TextUtils.isEmpty(sortOrder)) ? "" : "ORDER BY " + sortOrder;

        // Projection {name}, selection "uid=?" and sort "name" give "SELECT name FROM <source>
        // WHERE uid=? ORDER BY name".
        final String queryString = "SELECT " + colSelection + "FROM " + dataSource.query() + " " + selectText + orderByText;

        final Cursor cursor = this.dbHelper.readableDb().query(queryString, finalSelectionArgs);

        // Registering the table's content URI lets the cursor learn of later writes to that table.
        cursor.setNotificationUri(this.resolver, pt.getContentUri());

        return cursor;
    }

    @Override
    public int update(
            final Uri uri, final ContentValues values,
            final String selection,
            final String[] selectionArgs
    ) {
        int tableUid = ProviderTable.matchUri(uri);
        ProviderTable pt = ProviderTable.values()[bound(tableUid)];
        int numUpdated = 0;
        SupportSQLiteDatabase db = this.dbHelper.writableDb();

        try {
            db.beginTransactionNonExclusive();

            numUpdated = db.update(
                    pt.getDataSource().query(),
                    SQLiteDatabase.CONFLICT_REPLACE,
                    values,
                    selection,
                    selectionArgs
            );

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

            // Sitting in finally, the notification is sent even when the update throws.
            pt.sendNotification(this.resolver);
        }

        return numUpdated;
    }

    /**
     * Accepts null so callers can close a statement that was never compiled; close errors are
     * swallowed.
     */
    private static void closeStatement(final SupportSQLiteStatement statement) {
        if (statement == null) {
            return;
        }
        try {
            statement.close();
        } catch (Exception ignored) {
            // Nothing further can be done with a statement that fails to close.
        }
    }
}
