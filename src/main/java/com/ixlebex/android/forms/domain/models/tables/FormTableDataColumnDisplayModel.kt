/*
 * Describes one table column: its sort index, prominence, label and a calculated value with its
 * format. The label comes from a string resource when one is set, and the calculated value is
 * turned into text only when present.
 */
package com.ixlebex.android.forms.domain.models.tables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.ui.formatters.FormValueFormatter
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import java.text.NumberFormat

data class FormTableDataColumnDisplayModel(
  val sortIndex: Int,
  val prominence: FormLayoutTableProminence?,
  val label: String?,
  val labelResId: Int?,
  val calcValue: Double?,
  val format: FormLayoutTableFormat?
) {

  @Composable
  fun getLabel(): String? = when {
    // The resource id wins even when a plain label is also set, and stringResource makes this
    // callable only during composition.
    labelResId != null -> stringResource(labelResId)
    else -> label
  }

    /**
     * Attempts to format the calculated value for display, returning null if there is no value to show.
     */
    fun getFormattedValue(decimalFormat: NumberFormat): String? {
      calcValue?.let {
        // Here ROUNDED_HOURS treats calcValue as milliseconds truncated to Long, for example
        // 5400000.9 becomes 5400000L, and only the decimal format is passed.
        return if (format == FormLayoutTableFormat.ROUNDED_HOURS) {
          FormValueFormatter.msToDecimalHoursDisplayValue(
                  it.toLong(), decimalFormat
          )
        } else {
          decimalFormat.format(it)
        }
      }
      // Reached only when calcValue is null.
      return null
    }
}
