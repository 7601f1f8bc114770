/*
 * Lists the actions allowed on a correspondence item, and each constant serializes as its
 * lowercase key, so REPLAY is written and read as "reply".
 */
package com.ixlebex.pgfoundation.domain.models.correspondence

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/* Available action for correspondence items */
@Serializable
enum class CorrespondencePermittedActions(
    val key: String,
) {
    @SerialName("view")
    VIEW("view"),

    @SerialName("edit")
    EDIT("edit"),

    @SerialName("reply")
    REPLAY("reply"),
}
