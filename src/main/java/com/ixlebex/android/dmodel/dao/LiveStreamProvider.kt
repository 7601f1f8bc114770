/*
 * Declares live access to records, counts and cursors by SqlQuery, and adds selection-based
 * helpers as default methods, so an implementer supplies only the three query-level methods.
 */
package com.ixlebex.android.dmodel.dao

import android.database.Cursor
import android.net.Uri

import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery

import io.reactivex.Flowable

interface LiveStreamProvider<T> {
    fun fetchStreamOnQuery(query: SqlQuery, vararg extraNotificationUris: Uri): Flowable<Flowable<T>>

    fun fetchCountOnQuery(query: SqlQuery, vararg notificationUris: Uri): Flowable<Long>

    /**
     * Wraps the selection in a query whose only projection is COUNT(*).
     */
    fun fetchCountOnSelection(selection: Selection, vararg notificationUris: Uri): Flowable<Long> =
            fetchCountOnQuery(SqlQuery.withWhere(selection).projectionFromColumns("COUNT(*)"), *notificationUris)

    fun fetchCursorOnQuery(query: SqlQuery): Flowable<Cursor>

    fun fetchStreamOnSelection(selection: Selection, vararg notificationUris: Uri) =
            fetchStreamOnQuery(SqlQuery.withWhere(selection), *notificationUris)

    /**
     * The value is compared through its toString() form, so for example an Int 42 is matched as
     * the string "42".
     */
    fun <ValType> fetchStreamOnMatch(fieldName: String, value: ValType, vararg notificationUris: Uri) =
        fetchStreamOnSelection(BasicSelection.`is`(fieldName, value.toString()), *notificationUris)

}
