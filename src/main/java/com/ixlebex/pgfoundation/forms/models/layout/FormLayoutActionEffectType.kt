/*
 * Lists layout action effects: undefined, suggesting a reference, or requiring one, each with a
 * camel-case serial name.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormLayoutActionEffectType {
    @SerialName("undefined") UNDEFINED,

    @SerialName("suggestReference") SUGGEST_REFERENCE,

    @SerialName("requireReference") REQUIRE_REFERENCE
}
