/*
 * Holds a selection of ids, plus an optional bound entity type and its ids, as an immutable value
 * that converts to and from JSON with DEFAULT_JSON_CONFIG. The update methods return modified
 * copies and leave the receiver unchanged.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class UrlState(val selection: Selection = Selection()) {

    @Serializable
    public data class Selection(
        @SerialName("ids")
        val uids: List<String>? = listOf(),
        @SerialName("fbt")
        val boundEntityType: BoundEntityType? = null,
        @SerialName("fbids")
        val boundEntityUids: List<String>? = listOf()
    )

    public fun updateSelectedUids(uids: List<String>): UrlState {
        return copy(
            selection = selection.copy(
                uids = uids
            )
        )
    }

    /**
     * Replaces the type and its uids together, while the plain uids stay as they were.
     */
    public fun updateSelectedBoundEntities(
        type: BoundEntityType,
        uids: List<String>
    ): UrlState {
        return copy(
            selection = selection.copy(
                boundEntityType = type,
                boundEntityUids = uids
            )
        )
    }

    public companion object {
        /**
         * Throws if the string is not valid JSON for this shape.
         */
        public fun parse(stateString: String): UrlState =
            DEFAULT_JSON_CONFIG.decodeFromString(serializer(), stateString)
    }

    public fun stringify(): String =
        DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
