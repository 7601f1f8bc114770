/*
 * Holds one column entry of a tabular form value for kotlinx serialization: a required column
 * identifier plus optional typed value slots, with JSON keys taken from companion constants.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every value slot defaults to null, so JSON without that key still decodes, while columnName has
 * no default and must be present.
 */
@Serializable
data class TabularValueColumnsJson(
  @SerialName(value = COLUMN_NAME_SERIAL_NAME) val columnName: WireEnum<FormTableColumnIdentifier>,
  @SerialName(value = NUMBER_VAL_SERIAL_NAME) val numberVal: Double? = null,
  @SerialName(value = TEXT_VAL_SERIAL_NAME) val textVal: String? = null,
  @SerialName(value = TIMESPAN_VAL_SERIAL_NAME) val timespanMillisecondsVal: Double? = null,
  @SerialName(value = UID_VAL_SERIAL_NAME) val uidVal: String? = null,
) {
  companion object {
    const val COLUMN_NAME_SERIAL_NAME = "columnName"
    const val NUMBER_VAL_SERIAL_NAME = "numberVal"
    const val TEXT_VAL_SERIAL_NAME = "textVal"
    /**
     * This key differs from the property name timespanMillisecondsVal, so renaming the property
     * leaves the JSON unchanged.
     */
    const val TIMESPAN_VAL_SERIAL_NAME = "timespanVal"
    const val UID_VAL_SERIAL_NAME = "uidVal"
  }
}
