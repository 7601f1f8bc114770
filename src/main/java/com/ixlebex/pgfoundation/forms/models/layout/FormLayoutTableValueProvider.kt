/*
 * Enumerates the sources a layout table draws values from, serialized under lowercase names such
 * as "presets".
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutTableValueProvider {
    @SerialName("presets")
    PRESETS,
    @SerialName("companies")
    COMPANIES,
    @SerialName("roles")
    ROLES
}
