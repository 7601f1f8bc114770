/*
 * Serializable token payload whose only content is optional advanced settings, read from
 * snake_case JSON keys.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalsTokenJson(
    @SerialName("advanced_settings")
    val advancedSettings: AdvancedSettings? = null
) {
    /**
     * Both levels default to null, so absent keys still decode, and null means unset rather than
     * false.
     */
    @Serializable
    data class AdvancedSettings(
        @SerialName("view_all_closed_submittals")
        val viewAllClosedSubmittals: Boolean? = null
    )
}
