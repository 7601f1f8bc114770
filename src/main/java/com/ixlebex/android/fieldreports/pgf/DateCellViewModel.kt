/*
 * Presents a cell's stored value as a date. The row holds an ISO date string, value() parses it
 * into an Optional LocalDate, and setValue formats a date back and writes it through
 * setValueObject.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.text.TextUtils
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateCellViewModel(pgfValuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    labelPrefix: String,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
    pgfValuesListener: PgfValueRowUpdatedListener
) : CellViewModel(pgfValuesRow,
    layoutElementJson,
    isEditable,
    labelPrefix,
    context,
    focusChangeOrEditedListener,
    pgfValuesListener) {
    /**
     * Null and empty strings give an empty Optional. Any other text that is not an ISO local date
     * makes LocalDate.parse throw.
     */
    fun value(): Optional<LocalDate> {
        val value = toStringValue(valueObject())
        return if (TextUtils.isEmpty(value)) {
            Optional.empty()
        } else Optional.of(LocalDate.parse(value))
    }

    /**
     * A null or absent date writes an empty string. Since that string is non-null, setValueObject
     * still clears the required error.
     */
    fun setValue(date: Optional<LocalDate>?) {
        setValueObject(
            if (date != null && date.isPresent) date.get().format(DateTimeFormatter.ISO_DATE)
            else ""
        )
    }

    private fun toStringValue(value: Any?): String? = value?.toString()
}
