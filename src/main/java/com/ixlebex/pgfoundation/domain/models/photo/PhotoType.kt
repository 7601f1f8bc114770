/*
 * A smaller set of photo types whose five names also appear in PhotoCreationSource. Each
 * serializes by its @SerialName, and type holds the same string.
 */
package com.ixlebex.pgfoundation.domain.models.photo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PhotoType(val type: String) {
    @SerialName("change-management")
    CHANGE_MANAGEMENT("change-management"),

    @SerialName("field-report")
    FIELD_REPORT("field-report"),

    @SerialName("gallery")
    GALLERY("gallery"),

    @SerialName("logo")
    LOGO("logo"),

    @SerialName("rfi")
    RFI("rfi")
}
