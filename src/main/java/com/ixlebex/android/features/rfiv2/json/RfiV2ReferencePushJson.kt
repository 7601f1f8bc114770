/*
 * Describes a reference to send to the server as an item uid plus its type.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonProperty

data class RfiV2ReferencePushJson(
    @JsonProperty("uid")
    val uid: String,
    @JsonProperty("type")
    val type: RfiV2ReferenceType
) {

    /**
     * Jackson writes each constant by its name, so these lowercase names are the exact JSON
     * strings sent.
     */
    enum class RfiV2ReferenceType {
        document, photo, snapshot
    }
}
