/*
 * Enum of layout section kinds; SECTION is its only constant.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutSectionType {
    /**
     * kotlinx.serialization writes and reads this constant as "section".
     */
    @SerialName("section")
    SECTION
}
