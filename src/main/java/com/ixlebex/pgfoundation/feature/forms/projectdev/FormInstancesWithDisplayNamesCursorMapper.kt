/*
 * Decodes a fifteen-column row that combines form-instance fields with a section-item field uid,
 * then passes every value in column order to the supplied mapper. The form-instance columns go
 * through the FormInstanceQueries form-instance adapters, and column 14 goes through the
 * section-item adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstancesWithDisplayNamesCursorMapper(
    private val mapper: (FormInstanceUid, AbsoluteDateTime, String?, RelativeDate?, Long?, FormTemplateUid, String?, DbEnum<FormInstanceStatus>, AbsoluteDateTime, String?, String?, Long, Long?, String?, FormFieldUid) -> Any,
    private val queries: FormInstanceQueries
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        val uid = queries.FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!)
        // Creation and update timestamps in columns 1 and 8 are required, so a NULL in either
        // throws.
        val createdAt = queries.FormInstanceAdapter.createdAtAdapter.decode(cursor.getString(1)!!)
        val name = cursor.getString(2)
        val date = cursor.getString(3)?.let { queries.FormInstanceAdapter.formDateAdapter.decode(it) }
        // Sequence in column 4 and extra3 in column 12 are nullable longs, while count in column
        // 11 is unwrapped and must be present.
        val sequence = cursor.getLong(4)
        val formTemplateUid = queries.FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(5)!!)
        val description = cursor.getString(6)
        val status = queries.FormInstanceAdapter.statusAdapter.decode(cursor.getString(7)!!)
        val updatedAt = queries.FormInstanceAdapter.updatedAtAdapter.decode(cursor.getString(8)!!)
        val extra1 = cursor.getString(9)
        val extra2 = cursor.getString(10)
        val count = cursor.getLong(11)!!
        val extra3 = cursor.getLong(12)
        val extra4 = cursor.getString(13)
        // The field uid is decoded by the section-item adapter, so a row with a NULL in column 14
        // throws instead of mapping.
        val formFieldUid = queries.FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(14)!!)
        return mapper(uid,createdAt,name,date,sequence,formTemplateUid,description,status,updatedAt,extra1,extra2,count,extra3,extra4,formFieldUid)
    }
}
