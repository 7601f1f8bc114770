/*
 * Decodes one SQLDelight cursor row into a caller-chosen result. It reads nine columns by index,
 * turns the stored strings into typed values through the adapters held by the FormInstanceQueries
 * instance, and passes them in that order to the supplied mapper lambda. The column indexes must
 * match the order the query selects them in, or values land in the wrong parameters or fail to
 * decode.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

internal class FilterableBySearchCursorMapper(
    private val mapper: (FormInstanceUid, FormTemplateUid, DbEnum<FormInstanceStatus>, String?, OxygenUid, RelativeDate?, GGLocationUid?, RelativeDate?, DbEnum<FormTemplateType>?) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    /**
     * Columns 0, 1, 2 and 4 are unwrapped with !!, so a NULL in any of them throws
     * NullPointerException before the mapper runs.
     */
    override fun invoke(cursor: SqlCursor): Any {
        val uid = queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!)
        val formTemplateUid = queries.FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(1)!!)
        val status = queries.FormInstanceAdapter.statusAdapter.decode(cursor.getString(2)!!)
        val name = cursor.getString(3)
        val createdBy = queries.FormInstanceAdapter.createdByAdapter.decode(cursor.getString(4)!!)
        // Columns 5 to 8 are optional: a NULL skips its adapter and reaches the mapper as null.
        val date = cursor.getString(5)?.let { queries.FormInstanceAdapter.formDateAdapter.decode(it) }
        val locationUid = cursor.getString(6)?.let { queries.FormInstanceAdapter.locationUidAdapter.decode(it) }
        val dueDate = cursor.getString(7)?.let { queries.FormInstanceAdapter.dueDateAdapter.decode(it) }
        // The template type is decoded with the template adapter rather than the form-instance
        // adapter, unlike the other columns.
        val templateType = cursor.getString(8)?.let { queries.FormTemplateAdapter.templateTypeAdapter.decode(it) }
        return mapper(uid,formTemplateUid,status,name,createdBy,date,locationUid,dueDate,templateType)
    }
}
