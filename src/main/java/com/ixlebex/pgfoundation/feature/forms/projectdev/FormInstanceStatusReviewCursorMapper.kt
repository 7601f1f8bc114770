/*
 * Decodes one cursor row holding a form instance's status and review details, then hands the five
 * values in order to the supplied mapper. The uid, status and last-submitted columns go through
 * the FormInstanceQueries adapters, and the review flag is read as a raw boolean.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstanceStatusReviewCursorMapper(
    private val mapper: (FormInstanceUid, DbEnum<FormInstanceStatus>, OxygenUid?, AbsoluteDateTime?, Boolean) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        val uid = queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!)
        val status = queries.FormInstanceAdapter.statusAdapter.decode(cursor.getString(1)!!)
        // Last submitter and submission time are nullable: a NULL column yields null without
        // calling the adapter.
        val lastSubmittedBy = cursor.getString(2)?.let { queries.FormInstanceAdapter.lastSubmittedByAdapter.decode(it) }
        val lastSubmittedAt = cursor.getString(3)?.let { queries.FormInstanceAdapter.lastSubmittedAtAdapter.decode(it) }
        // A NULL in column 4 throws rather than being read as false.
        val requiresReviewState = cursor.getBoolean(4)!!
        return mapper(uid,status,lastSubmittedBy,lastSubmittedAt,requiresReviewState)
    }
}
