/*
 * Models one table cell as one of four typed variants tied to its column, and converts it either
 * into display text or into a storage value model. getFormattedValue picks a formatter from the
 * variant and the column format. toFormTableValueModel fills only the field that matches the
 * variant and leaves the other value fields null.
 */
package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.android.forms.ui.formatters.FormValueFormatter
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import java.text.NumberFormat

/**
 * Display model of a single form table cell.
 */
sealed class FormTableDataCellDisplayModel {
  abstract val columnIdentifier: FormTableColumnIdentifier
  /**
   * Number and TimespanMs count as empty only when null, while Text and Uid also count blank
   * strings as empty.
   */
  abstract fun isEmpty() : Boolean

  fun getFormattedValue(
    columnFormat: FormLayoutTableFormat?,
    decimalFormat: NumberFormat,
    integerFormat: NumberFormat,
    decimalHoursFormat: NumberFormat
  ): String {
    // The when covers every sealed subclass, so a new variant needs its own branch here, and a
    // null value always yields an empty string rather than reaching a formatter.
    return when (this) {
      is Number -> when {
        this.value == null -> ""
        // Under ROUNDED_HOURS a Number is passed on as decimal hours with both the decimal and
        // integer formats, and any other format prints it with the decimal format alone.
        columnFormat == FormLayoutTableFormat.ROUNDED_HOURS -> FormValueFormatter.decimalHourstoDisplayValue(
          this.value, decimalFormat, integerFormat
        )
        else -> decimalFormat.format(this.value)
      }
      is Text -> this.value ?: ""
      is TimespanMs -> when {
        this.value == null -> ""
        // Both branches convert milliseconds to hours, but ROUNDED_HOURS uses the decimal and
        // integer formats while other formats use only decimalHoursFormat.
        columnFormat == FormLayoutTableFormat.ROUNDED_HOURS -> FormValueFormatter.msToDecimalHoursDisplayValue(
          this.value, decimalFormat, integerFormat
        )
        else -> FormValueFormatter.msToDecimalHoursDisplayValue(
          this.value, decimalHoursFormat
        )
      }
      is Uid -> displayValue ?: ""
    }
  }

  /**
   * A cell that currently only carries a Number value.
   */
  data class Number(
    override val columnIdentifier: FormTableColumnIdentifier,
    val value: Double?
  ) : FormTableDataCellDisplayModel() {
    override fun isEmpty() = this.value == null
  }

  /**
   * A cell that currently only carries a string value.
   */
  data class Text(
    override val columnIdentifier: FormTableColumnIdentifier,
    val value: String?
  ) : FormTableDataCellDisplayModel() {
    override fun isEmpty() = this.value == null || this.value.isBlank()
  }

  /**
   * A cell that currently only carries a value in milliseconds.
   */
  data class TimespanMs(
    override val columnIdentifier: FormTableColumnIdentifier,
    val value: Long?
  ) : FormTableDataCellDisplayModel() {
    override fun isEmpty() = this.value == null
  }

  /**
   * A cell that carries a uid and optionally a display value.
   */
  data class Uid(
    override val columnIdentifier: FormTableColumnIdentifier,
    val value: String?,
    val displayValue: String?
  ) : FormTableDataCellDisplayModel() {
    override fun isEmpty() = this.value == null || this.value.isBlank()
  }

  /**
   * Safe casts leave every value field null except the one matching this variant, and a timespan
   * becomes a Double, so 5400000L is stored as 5400000.0, while a Uid stores its uid and not its
   * display value.
   */
  fun toFormTableValueModel(
    rowUid: FormTableRowUid,
    formInstanceUid: FormInstanceUid
  ) = FormTableValueModel(
    rowUid = rowUid,
    formInstanceUid = formInstanceUid,
    columnName = columnIdentifier,
    numberVal = (this as? Number)?.value,
    textVal = (this as? Text)?.value,
    timespanMillisecondsVal = (this as? TimespanMs)?.value?.toDouble(),
    uidVal = (this as? Uid)?.value
  )
}
