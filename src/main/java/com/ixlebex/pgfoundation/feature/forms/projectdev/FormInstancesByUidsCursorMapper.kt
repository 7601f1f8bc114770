/*
 * Decodes a nine-column form-instance row into a caller-chosen result. Only the uid, template uid,
 * date and status columns pass through FormInstanceQueries adapters; the other columns are read as
 * raw strings or a long.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstancesByUidsCursorMapper(
    private val mapper: (FormInstanceUid, FormTemplateUid, Long?, String?, RelativeDate?, String?, String?, DbEnum<FormInstanceStatus>, String?) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        val uid = queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!)
        val formTemplateUid = queries.FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(1)!!)
        // getLong is not unwrapped, so a NULL sequence arrives as null.
        val sequence = cursor.getLong(2)
        val name = cursor.getString(3)
        val date = cursor.getString(4)?.let { queries.FormInstanceAdapter.formDateAdapter.decode(it) }
        val description = cursor.getString(5)
        // Columns 5, 6 and 8 are passed as raw, possibly null strings with no decoding.
        val location = cursor.getString(6)
        // Status sits at index 7 here, so its position differs from the other cursor mappers.
        val status = queries.FormInstanceAdapter.statusAdapter.decode(cursor.getString(7)!!)
        val extra = cursor.getString(8)
        return mapper(uid,formTemplateUid,sequence,name,date,description,location,status,extra)
    }
}
