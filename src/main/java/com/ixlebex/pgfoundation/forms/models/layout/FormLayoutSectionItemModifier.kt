/*
 * Enumerates item modifiers; each serializes under its @SerialName, so JSON carries forms like
 * "y/n" or "+/-".
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutSectionItemModifier {
    @SerialName("y/n")
    YES_NO,

    @SerialName("t/f")
    TRUE_FALSE,

    @SerialName("+/-")
    PLUS_MINUS,

    @SerialName("p/f")
    PASS_FAIL,

    @SerialName("dropdown")
    DROPDOWN,
}
