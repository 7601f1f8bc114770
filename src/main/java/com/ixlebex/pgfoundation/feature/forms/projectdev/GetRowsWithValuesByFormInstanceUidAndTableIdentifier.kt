/*
 * Holds one result record that pairs a form table row's uid and rank with an optional column name
 * and that column's value, spread across nullable typed fields.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

/**
 * Number, text, timespan and uid values each have their own field, and the uid has a separate
 * display value.
 */
data class GetRowsWithValuesByFormInstanceUidAndTableIdentifier(
    val rowUid: FormTableRowUid,
    val rank: Long,
    val columnName: DbEnum<FormTableColumnIdentifier>?,
    val numberVal: Double?,
    val textVal: String?,
    val timespanMillisecondsVal: Double?,
    val uidVal: String?,
    val uidDisplayValue: String?
)
