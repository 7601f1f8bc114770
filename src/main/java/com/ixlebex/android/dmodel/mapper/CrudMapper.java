/*
 * Reads and writes rows of one content-provider table through the ContentResolver, using a
 * prototype instance of the row type to supply the content URI, the column list, the primary key
 * and the conversion from cursor rows to objects. SqlQuery and Selection objects carry the where,
 * having, order and column parts. query turns them into a cursor, and getAll, getOne and fetchAll
 * turn cursors into objects. observableCursor exposes an already open cursor's rows one position
 * at a time through a SerialProducer.
 */
package com.ixlebex.android.dmodel.mapper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.domain.helpers.rx.SerialProducer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

@Deprecated
public class CrudMapper<DataType extends PGDB.Data<DataType>> {

    private final Context context;
    /**
     * Prototype row used for its table metadata and its fromCursor conversion.
     */
    private final DataType dummy;

    public CrudMapper(final Context context, final DataType dummy) {
        // The application context is kept so that a long-lived mapper does not hold on to an
        // activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.dummy = dummy;
    }

    public List<DataType> getAll(final SqlQuery sqlQuery) {
        return fetchAll(query(sqlQuery));
    }

    public DataType getOne(final Selection selection) {
        return getOne(SqlQuery.withWhere(selection));
    }

    public DataType getByPrimary(final String primaryValue) {
        return getOne(BasicSelection.is(dummy.getPrimaryKey(), primaryValue));
    }

    public DataType getOne(final SqlQuery sqlQuery) {
        final Cursor cursor = query(sqlQuery);
        try {
            if (cursor == null) {
                Timber.i("Null cursor in CrudMapper.getOne(). Query: %s",
                        sqlQuery.buildQueryString(dummy.getTableName()));
                return null;
            }
            // More than one row is logged only when no order is given, because with an ordering
            // the first row is the intended one; in every case the first row is returned.
            if (cursor.getCount() > 1 && sqlQuery.order == null) {
                Timber.i("Expected a single query result, got %d of type, %s", cursor.getCount(),
                        dummy.getTableName());
            }
            cursor.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after last, so null is returned
            // instead of a conversion.
            return cursor.isAfterLast() ? null : dummy.fromCursor(cursor);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public synchronized int update(final SqlQuery sqlQuery, final ContentValues values) {
        final ContentResolver resolver = context.getContentResolver();
        // Without a where part both the selection and its args are null, so the provider gets no
        // row filter.
        return resolver.update(dummy.getContentUri(), values,
                (sqlQuery.where != null) ? sqlQuery.where.query() : null,
                (sqlQuery.where != null) ? sqlQuery.where.args() : null);
    }

    public int delete(final Selection selection) {
        return delete(SqlQuery.withWhere(selection));
    }

    public int delete(final SqlQuery sqlQuery) {
        final ContentResolver resolver = context.getContentResolver();
        // Same null-selection rule as update.
        return resolver.delete(dummy.getContentUri(),
                (sqlQuery.where != null) ? sqlQuery.where.query() : null,
                (sqlQuery.where != null) ? sqlQuery.where.args() : null);
    }

    public Cursor query(final SqlQuery sqlQuery) {
        final List<String> selectionArgs = new ArrayList<>();
        if (sqlQuery.where != null) {
            selectionArgs.addAll(Arrays.asList(sqlQuery.where.args()));
        }
        if (sqlQuery.having != null) {
            selectionArgs.addAll(Arrays.asList(sqlQuery.having.args()));
        }

        // If the row type throws from getPrimaryKey, primary stays null and orderAndLimitString
        // receives null.
        String primary = null;
        try {
            primary = dummy.getPrimaryKey();
        } catch (Exception e) {
        }

        final ContentResolver resolver = context.getContentResolver();
        return resolver.query(
                dummy.getContentUri(),
                (sqlQuery.columns != null) ? sqlQuery.columns.fields() : dummy.getColumns(),
                sqlQuery.whereAndGroupAndHaving(),
                sqlQuery.args(),
                sqlQuery.orderAndLimitString(primary)
        );
    }

    public synchronized long count(final Selection selection) {
        return count(SqlQuery.withWhere(selection));
    }

    public synchronized long count(final SqlQuery sqlQuery) {
        // Counts the primary key column when the row type provides one, for example COUNT(uid) for
        // a key named uid; if getPrimaryKey throws, COUNT(*) is kept.
        String column = "COUNT(*)";
        try {
            column = String.format("COUNT(%s)", dummy.getPrimaryKey());
        } catch (Exception e) {
        }
        Cursor cursor = null;
        try {
            final ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(dummy.getContentUri(),
                    new String[]{column},
                    (sqlQuery.where != null) ? sqlQuery.where.query() : null,
                    (sqlQuery.where != null) ? sqlQuery.where.args() : null,
                    (sqlQuery.order != null) ? sqlQuery.order.order() : "");
            if (cursor != null) {
                cursor.moveToFirst();
                // The value is read from the column named by the exact projection expression, and
                // a null cursor yields 0.
                return cursor.getLong(cursor.getColumnIndex(column));
            }
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Converts each row from the first onward. With autoClose false the caller keeps ownership of
     * the cursor and must close it; with true it is closed even if a conversion throws.
     */
    public List<DataType> fetchAll(final Cursor cursor, final boolean autoClose) {
        final List<DataType> result = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(dummy.fromCursor(cursor));
                cursor.moveToNext();
            }
        } finally {
            if (autoClose) cursor.close();
        }
        return result;
    }

    public List<DataType> fetchAll(final Cursor cursor) {
        return fetchAll(cursor, true);
    }

    /**
     * Unlike getOne, this leaves the cursor open and positioned on the first row.
     */
    public DataType fetchOne(final Cursor cursor) {
        cursor.moveToFirst();
        return (cursor.isAfterLast()) ? null : dummy.fromCursor(cursor);
    }

    /**
     * Uses the inserted row's own content URI, not the prototype's.
     */
    public Uri insert(final DataType data) {
        final ContentResolver resolver = context.getContentResolver();
        return resolver.insert(data.getContentUri(), data.toContentValues());
    }

    public int bulkInsert(final Collection<DataType> dataCollection) {
        // An empty collection returns 0 without calling the resolver; otherwise one ContentValues
        // is built per item, in iteration order.
        if (dataCollection.isEmpty()) return 0;
        final ContentValues[] values = new ContentValues[dataCollection.size()];
        int i = 0;
        for (final DataType data : dataCollection) {
            values[i++] = data.toContentValues();
        }
        final ContentResolver resolver = context.getContentResolver();
        return resolver.bulkInsert(dummy.getContentUri(), values);
    }

    public int bulkInsert(final DataType[] dataArray) {
        final List<DataType> collection = Arrays.asList(dataArray);
        return bulkInsert(collection);
    }

    /**
     * The cursor is neither closed nor owned here; the subscriber gets a producer that reads rows
     * by position through CursorItemFactory.
     */
    public Observable<DataType> observableCursor(final Cursor c) {
        return Observable.unsafeCreate(subscriber ->
                subscriber.setProducer(new SerialProducer<>(subscriber,
                        new CursorItemFactory<>(c, dummy::fromCursor))));
    }

    /**
     * Answers position-based lookups on a cursor for SerialProducer; a null or closed cursor
     * reports no items and yields null.
     */
    private static class CursorItemFactory<T extends PGDB.Data<T>> implements SerialProducer.ItemFactory<T> {
        private final Cursor c;
        private final Func1<Cursor, T> fromCursor;
        /**
         * Row count cached after the first length() call; -1 marks it as not yet read.
         */
        private volatile int len = -1;

        private CursorItemFactory(final Cursor c, final Func1<Cursor, T> fromCursor) {
            this.c = c;
            this.fromCursor = fromCursor;
        }

        @Override
        public boolean hasItem(final int position) {
            return c != null && !c.isClosed() && position >= 0 && position < length();
        }

        @Override
        public T getItem(final int position) {
            // Returns null when moveToPosition fails, for example for a position outside the rows.
            return c != null && !c.isClosed() && c.moveToPosition(position) ? fromCursor.call(c) : null;
        }

        private int length() {
            if (len < 0) {
                len = c.getCount();
            }
            return len;
        }
    }
}
