/*
 * Sizes a table column can take, encoded by kotlinx.serialization as "normal" or "large".
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutTableSize {
    @SerialName("normal") NORMAL,
    @SerialName("large") LARGE,
}
