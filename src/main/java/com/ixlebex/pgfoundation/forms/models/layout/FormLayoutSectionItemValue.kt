/*
 * Names the kind of value a layout section item carries.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutSectionItemValue {
    /**
     * Each serial name adds a Val suffix, so the JSON string textVal maps to TEXT rather than to
     * the constant's own name.
     */
    @SerialName("arrayVal")
    ARRAY,
    @SerialName("choiceVal")
    CHOICE,
    @SerialName("dateVal")
    DATE,
    @SerialName("numberVal")
    NUMBER,
    @SerialName("textVal")
    TEXT,
    @SerialName("toggleVal")
    TOGGLE,
    @SerialName("svgVal")
    SVG
}
