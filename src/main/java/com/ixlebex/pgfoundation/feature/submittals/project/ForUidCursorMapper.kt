/*
 * Turns one result row into a caller-chosen value R by reading fifteen columns in fixed order and
 * handing them to the supplied mapper. Columns 0, 5 and 7 are decoded through adapters on the
 * given queries object, and the rest are passed on as read.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

internal class ForUidCursorMapper<V : Any, R : Any?>(
    private val mapper: (
    	uid: SubmittalPackageUid,
    	number: String?,
    	type: String?,
    	title: String?,
    	specSection: String?,
    	version: V,
    	status: String?,
    	due_date: RelativeDate?,
    	revision: String?,
    	itemCount: String,
    	manager: String?,
    	createdAt: String,
    	updatedAt: String,
    	openVersionCount: String,
    	voidedVersionCount: String
    ) -> R,
    private val queries: SubmittalPackageQueries
) : Function1<SqlCursor, R> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cursor: SqlCursor): R {
        // Columns 0, 5, 9, 11, 12, 13 and 14 are asserted non-null with !!, so a null there
        // throws; the decoded column 5 is cast unchecked to V.
        return mapper(
            queries.`SubmittalPackageAdapter`.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            queries.`SubmittalPackageAdapter`.versionAdapter.decode(cursor.getLong(5)!!) as V,
            cursor.getString(6),
            cursor.getString(7)
            	?.let {
               		// A null due-date column stays null and skips the adapter.
               		queries.`SubmittalPackageAdapter`.submittalDueDateAdapter.decode(it)
            	},
            cursor.getString(8),
            cursor.getString(9)!!,
            cursor.getString(10),
            cursor.getString(11)!!,
            cursor.getString(12)!!,
            cursor.getString(13)!!,
            cursor.getString(14)!!
        )
    }
}
