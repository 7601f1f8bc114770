/*
 * Lists layout types, which serialize under the lowercase names "undefined" and "form".
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutType {
    @SerialName("undefined")
    UNDEFINED,
    @SerialName("form")
    FORM,
}
