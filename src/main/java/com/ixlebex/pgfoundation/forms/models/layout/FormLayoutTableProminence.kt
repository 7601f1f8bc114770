/*
 * Ranks a table column as primary or secondary; kotlinx.serialization uses the lowercase serial
 * names shown.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutTableProminence {
    @SerialName("primary") PRIMARY,
    @SerialName("secondary") SECONDARY,
}
