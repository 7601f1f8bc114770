/*
 * Implements LiveStreamProvider by forwarding queries, counts and cursors to a LiveQueryFactory,
 * passing the same dummy T with each call. Primary-key lookups turn the keys into an isOneOf
 * selection on the dummy's primaryKey and then reuse the interface's default
 * fetchStreamOnSelection, which wraps that selection in a WHERE-only SqlQuery.
 */
package com.ixlebex.android.dmodel.dao

import android.net.Uri

import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable
import io.reactivex.Maybe

class LiveQueryStreamProvider<T: PGDB.Data<T>>(
        private val queryFactory: LiveQueryFactory,
        private val dummy: T
) : LiveStreamProvider<T> {

    override fun fetchStreamOnQuery(query: SqlQuery, vararg extraNotificationUris: Uri) =
            queryFactory.watchRecords(dummy, query, *extraNotificationUris)

    override fun fetchCountOnQuery(query: SqlQuery, vararg notificationUris: Uri) =
            queryFactory.watchCountOfQuery(dummy, query, *notificationUris)

    fun fetchStreamOnPrimary(vararg primaryKey: String) =
            fetchStreamOnSelection(BasicSelection.isOneOf(dummy.primaryKey, *primaryKey))

    fun fetchStreamOnPrimary(primaryKeys: Collection<String>) =
            fetchStreamOnSelection(BasicSelection.isOneOf(dummy.primaryKey, primaryKeys))

    /**
     * For each emitted inner stream, yields a Maybe of its first record, which completes empty
     * when no row has that key.
     */
    fun fetchMaybeOnPrimary(primaryKey: String): Flowable<Maybe<T>> =
            fetchStreamOnPrimary(primaryKey)
                    .map(Flowable<T>::firstElement)

    override fun fetchCursorOnQuery(query: SqlQuery) =
            queryFactory.watchCursor(dummy, query)

}
