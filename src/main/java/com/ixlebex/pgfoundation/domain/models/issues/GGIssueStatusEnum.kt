/*
 * Defines issue statuses, each with fill colour strings for the published and unpublished states
 * and matching text colours. Entries that pass only two or three arguments take the constructor's
 * default text colours for the rest.
 */
package com.ixlebex.pgfoundation.domain.models.issues

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GGIssueStatusEnum(val fillPublished: String, val fillUnpublished: String, val textColorPublished: String = "#FFFFFFFF", val textColorUnpublished: String = "#000000FF"){
    /**
     * UNKNOWN has no SerialName, so it serializes under its constant name; toIssueStatus also
     * returns it when nothing matches.
     */
    UNKNOWN("#000000", "#000000"),

    @SerialName("open")
    OPEN("#FAA21BE6", "#FCC776E6", "#000000"),

    @SerialName("in_review")
    IN_REVIEW("#A76EF5E6", "#C9A7F9E6"),

    @SerialName("pending")
    PENDING("#0696D7E6", "#6AC0E7E6"),

    @SerialName("closed")
    CLOSED("#DCDCDCE6", "#EEEEEEE6", "#000000"),

    @SerialName("draft")
    DRAFT("#3C3C3C", "#BBBBBB"),

    @SerialName("in_progress")
    IN_PROGRESS("#A3BCDC", "#E1EBF7", "#000000"),

    @SerialName("completed")
    COMPLETED("#B7D78C", "#E7F2D9", "#000000"),

    @SerialName("not_approved")
    NOT_APPROVED("#EC4A41", "#E6AAA8", "#FFFFFF"),

    @SerialName("in_dispute")
    IN_DISPUTE("#EC4A41", "#E6AAA8", "#FFFFFF")

}
