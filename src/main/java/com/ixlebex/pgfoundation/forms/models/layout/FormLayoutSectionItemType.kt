/*
 * Lists the kinds of item a layout section can hold, serialized under lowercase names.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutSectionItemType {
    @SerialName("undefined")
    UNDEFINED,
    @SerialName("field")
    FIELD,
    @SerialName("table")
    TABLE,
}
