/*
 * Lists table column formats; kotlinx.serialization reads and writes the only value as
 * "roundedHours".
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutTableFormat {
    @SerialName("roundedHours") ROUNDED_HOURS,
}
