/*
 * Lists the kinds of condition a form layout action can have, serialized as undefined or
 * presetAnswer.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutActionConditionType {
    @SerialName("undefined") UNDEFINED,

    @SerialName("presetAnswer") PRESET_ANSWER
}
