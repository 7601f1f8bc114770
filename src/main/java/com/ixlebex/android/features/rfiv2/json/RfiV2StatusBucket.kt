/*
 * Lists the RFI status buckets, tying each one to its lowercase JSON string and to an Android
 * string resource used to display it. Jackson reads and writes each constant through its
 * @JsonProperty name, and every one of those names comes from JsonValues, so the JSON strings are
 * kept in one place.
 */
package com.ixlebex.android.features.rfiv2.json

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R

enum class RfiV2StatusBucket(val displayStringResource: Int) {

    @JsonProperty(JsonValues.DRAFT)
    DRAFT(R.string.rfi2_status_draft),

    @JsonProperty(JsonValues.DRAFT_RETURNED)
    DRAFT_RETURNED(R.string.rfi2_status_draft_returned),

    @JsonProperty(JsonValues.DRAFT_WITH_MANAGER)
    DRAFT_WITH_MANAGER(R.string.rfi2_status_draft_with_manager),

    @JsonProperty(JsonValues.SENT_TO_REVIEWER)
    SENT_TO_REVIEWER(R.string.rfi2_status_sent_to_reviewer),

    @JsonProperty(JsonValues.ANSWERED)
    ANSWERED(R.string.rfi2_status_answered),

    @JsonProperty(JsonValues.DISTRIBUTED)
    DISTRIBUTED(R.string.rfi2_status_distributed),

    @JsonProperty(JsonValues.DRAFT_ANSWERED)
    DRAFT_ANSWERED(R.string.rfi2_status_draft_answered),

    @JsonProperty(JsonValues.VOIDED)
    VOIDED(R.string.rfi2_status_voided);

    /**
     * These are compile-time constants so that the annotations above can use them. Changing one
     * changes the JSON string read and written for that bucket.
     */
    object JsonValues {

        const val DRAFT = "draft"
        const val DRAFT_RETURNED = "draft_returned"
        const val DRAFT_WITH_MANAGER = "draft_with_manager"
        const val SENT_TO_REVIEWER = "sent_to_reviewer"
        const val ANSWERED = "answered"
        const val DISTRIBUTED = "distributed"
        const val DRAFT_ANSWERED = "draft_answered"
        const val VOIDED = "voided"
    }
}
