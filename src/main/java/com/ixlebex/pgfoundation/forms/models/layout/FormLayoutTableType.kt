/*
 * Kinds of table column; the serial names "undefined" and "column" map to these two constants.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutTableType {
    @SerialName("undefined") UNDEFINED,
    @SerialName("column") COLUMN,
}
