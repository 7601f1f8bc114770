/*
 * Gives each issue status hex color strings for published and unpublished markup, and parses them
 * into Color values. Black is the fallback whenever parsing yields null. Serial names give each
 * status its lowercase serialized form.
 */
package com.ixlebex.av2foundation.appearance_derivation.issues

import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unless a constant overrides them, text colors default to opaque white when published and opaque
 * black when unpublished.
 */
@Serializable
enum class IssueStatusEnum(
    val fillPublished: String,
    val fillUnpublished: String,
    val textColorPublished: String = "#FFFFFFFF",
    val textColorUnpublished: String = "#000000FF",
) {
    /**
     * UNKNOWN has no serial name, so it serializes under its constant name. It is also the
     * fallback for status text that is not recognized.
     */
    UNKNOWN("#000000", "#000000"),
    @SerialName("draft")
    DRAFT(
        "#3c3c3cE6", "#BBBBBBE6",
        textColorPublished = "#FFFFFFFF",
        textColorUnpublished = "#FFFFFFFF"
    ),
    @SerialName("open")
    OPEN("#FAA21BE6", "#FCC776E6", textColorPublished = "#000000"),
    @SerialName("pending")
    PENDING("#0696D7E6", "#6AC0E7E6"),
    @SerialName("in_progress")
    IN_PROGRESS("#A3BCDCE6", "#E1EBF7E6", textColorPublished = "#000000"),
    @SerialName("completed")
    COMPLETED("#B7D78CE6", "#E7F2D9E6", textColorPublished = "#000000"),
    @SerialName("in_review")
    IN_REVIEW("#A76EF5E6", "#C9A7F9E6"),
    @SerialName("not_approved")
    NOT_APPROVED("#EC4A41E6", "#F1A7A7E6"),
    @SerialName("in_dispute")
    IN_DISPUTE("#EC4A41E6", "#F1A7A7E6"),
    @SerialName("closed")
    CLOSED("#DCDCDCE6", "#EEEEEEE6", textColorPublished = "#000000");

    /**
     * Picks the fill string by publish state; for example, PENDING gives #0696D7E6 when published
     * and #6AC0E7E6 when not.
     */
    fun toMarkupFillColor(published: Boolean): Color {
        return if (published) {
            Color(fillPublished) ?: black()
        }
        else {
            Color(fillUnpublished) ?: black()
        }
    }

    /**
     * Takes the border from the text color fields; for example, DRAFT yields #FFFFFFFF in both
     * states.
     */
    fun toMarkupBorderColor(published: Boolean): Color {
        return if (published) {
            Color(textColorPublished) ?: black()
        }
        else {
            Color(textColorUnpublished) ?: black()
        }
    }

}
