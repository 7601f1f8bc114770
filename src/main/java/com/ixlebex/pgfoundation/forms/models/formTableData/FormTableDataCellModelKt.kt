/*
 * Converts a table cell into a FormTableValueModel tied to the given row uid and form instance
 * uid.
 */
@file:JvmName("FormTableDataCellModelKt")

package com.ixlebex.pgfoundation.forms.models.formTableData

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel

/**
 * Copies the column name and the four value slots as they are; uidDisplayValue is not passed on.
 */
fun FormTableDataCellModel.toFormTableValueModel(
        rowUid: FormTableRowUid,
        formInstanceUid: FormInstanceUid
) =
        FormTableValueModel(
                rowUid = rowUid,
                formInstanceUid = formInstanceUid,
                columnName = columnName,
                numberVal = numberValue,
                textVal = textValue,
                timespanMillisecondsVal = timespanMillisecondsValue,
                uidVal = uidValue
        )
