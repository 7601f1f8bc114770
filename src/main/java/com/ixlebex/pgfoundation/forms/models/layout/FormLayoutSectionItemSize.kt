/*
 * Gives the two item sizes, serialized as "normal" or "large"; an item's size may also be null.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutSectionItemSize {
    @SerialName("normal")
    NORMAL,

    @SerialName("large")
    LARGE,
}
