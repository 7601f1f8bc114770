package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An enum representing the type of link between an annotation and its linked destination.
 * Server value is used as the string representation of each
 */
@Serializable
enum class PgbsLinkType(val value: String) {
    /**
     * Each SerialName repeats its constructor value, so the wire name and [value] are the same
     * string. Change both together.
     */
    @SerialName("acc_document")
    ACC_DOCUMENT("acc_document"),

    @SerialName("acc_sheet_history")
    ACC_SHEET_HISTORY("acc_sheet_history"),

    @SerialName("rfi")
    RFI("rfi"),

    @SerialName("photo")
    PHOTO("photo"),

    @SerialName("form")
    FORM("form"),

    @SerialName("submittal")
    SUBMITTAL("submittal"),

    @SerialName("asset")
    ASSET("asset");

    /**
     * The when has no else, so a new constant will not compile until it is given an analytics
     * name.
     */
    val analyticsType
        get() = when (this) {
        ACC_SHEET_HISTORY -> "sheet"
        ACC_DOCUMENT -> "document"
        // Photo links are reported to analytics as "unknown", not "photo".
        PHOTO -> "unknown"
        RFI -> "rfi"
        FORM -> "form"
        SUBMITTAL -> "submittal"
            ASSET -> "asset"
        }
}
