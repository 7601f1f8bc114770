/*
 * Turns content change notifications into repeated queries. liveQuery subscribes a ContentUpdates
 * watcher for the data uri and each extra uri, adds one starting trigger, throttles the triggers,
 * moves them to the given scheduler and re-runs the query for each one that survives. The public
 * methods adapt the resulting cursors into row streams, a count or raw cursors.
 */
package com.ixlebex.android.helpers.contentupdates

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Utility class that watches for changes on specific uris and issues queries for the changes
 */
@WorkerThread
class LiveQueryFactory(
        private val contentResolver: ContentResolver,
        private val scheduler: Scheduler,
        private val debouncePeriod: Long = 1L,
        private val debounceUnit: TimeUnit = TimeUnit.SECONDS
) {
    /**
     * Content observer callbacks for every watched uri are delivered through this main-looper
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val contentUpdates by lazy {
        ContentUpdates(handler, contentResolver)
    }

    /**
     * Each re-query emits a new inner Flowable of rows, and that inner Flowable closes its own
     * cursor when it ends.
     */
    fun <T : PGDB.Data<T>> watchRecords(dummy: T, selection: SqlQuery, vararg extraUris: Uri): Flowable<Flowable<T>> {
        return liveQuery(selection, dummy.contentUri, *extraUris)
                .map { cursor -> cursor.flowRows { dummy.fromCursor(it) } }
    }

    fun <T : PGDB.Data<T>> watchCountOfQuery(dummy: T, selection: SqlQuery, vararg extraUris: Uri): Flowable<Long> {
        return liveQuery(selection, dummy.contentUri, *extraUris)
                .map {
                    // The count is read from the first column of the first row, and the cursor is
                    // closed right after reading.
                    it.moveToFirst()
                    it.getLong(0)
                            .also { _ -> it.close() }
                }
    }

    fun <T : PGDB.Data<T>> watchCursor(dummy: T, sqlQuery: SqlQuery): Flowable<Cursor> {
        return liveQuery(sqlQuery, dummy.contentUri)
    }

    /**
     * Create a live query for the given [query] against the given [dataUri].  Watch for changes to [dataUri] and any
     * additional uris specified in [otherUris]. Throttle changes to those uris by [debouncePeriod] [debounceUnit] and
     * emit new versions of our live query when the data changes
     */
    private fun liveQuery(
            query: SqlQuery,
            dataUri: Uri,
            vararg otherUris: Uri
    ): Flowable<Cursor> {
        val queryCursor = Flowable
                .fromCallable { query(contentResolver, dataUri, query) }
        // flatMap merges the separate watchers, so a change to any of the uris triggers a query.
        // With throttleLatest emitting the last item, a period of 1s behaves like this: a change
        // at 0s queries at once, and changes at 0.2s and 0.7s collapse into one query at about 1s.
        return Flowable.fromArray(dataUri, *otherUris)
                .flatMap(::whenToQuery)
                .startWith(dataUri) //emit once to query when we start listening
                .throttleLatest(debouncePeriod, debounceUnit, true)
                .observeOn(scheduler)
                .switchMap { queryCursor }
    }

    @VisibleForTesting
    internal fun whenToQuery(uri: Uri): Flowable<Uri> =
            contentUpdates.forUri(uri)

    companion object {
        private fun query(
                contentResolver: ContentResolver,
                uri: Uri,
                query: SqlQuery
        ): Cursor? =
                contentResolver.query(
                        uri,
                        query.queryColumns(),
                        query.whereAndGroupAndHaving(),
                        query.args(),
                        query.orderAndLimitString(null))

        @VisibleForTesting
        internal fun <T : Any> Cursor.flowRows(factory: (Cursor) -> T): Flowable<T> =
                Flowable.generate({ 0 },
                        BiFunction<Int, Emitter<T>, Int> { idx, emitter ->
                            try {
                                // The generator state is the next row index, starting at 0. For a
                                // two-row cursor, rows 0 and 1 are emitted and the stream
                                // completes at index 2.
                                if (!this.isClosed && this.moveToPosition(idx) && !this.isAfterLast) {
                                    emitter.onNext(factory(this))
                                } else {
                                    emitter.onComplete()
                                }
                            } catch (e: Throwable) {
                                emitter.onError(e)
                            }
                            // The returned value becomes the state for the next row request.
                            idx + 1
                        })
                        .doFinally { close() }

    }
}
