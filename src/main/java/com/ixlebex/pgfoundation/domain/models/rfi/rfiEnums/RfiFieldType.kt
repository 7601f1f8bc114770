/*
 * Pairs each field type with a camelCase string that value() matches exactly, returning null when
 * nothing matches; serialization uses the constant names instead, as no constant has a
 * @SerialName.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.Serializable

@Serializable
enum class RfiFieldType(val type: String) {
    ASSIGNEE("assignee"),
    COREVIEWER("coReviewer"),
    WATCHER("watcher"),
    ARCHITECT("architect"),
    OFFICIAL_RESPONSE_ACTOR("officialResponseActor");

    companion object {
        fun value(value: String): RfiFieldType? {
            return values().firstOrNull { it.type == value }
        }
    }
}
