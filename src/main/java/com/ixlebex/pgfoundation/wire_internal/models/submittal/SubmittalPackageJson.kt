/*
 * Maps the JSON form of a submittal package onto Kotlin types with kotlinx.serialization.
 * Snake_case keys are bound to camelCase properties through @SerialName. Timestamps are parsed by
 * ISO8601DateTimeSerializer into AbsoluteDateTime, and date-only fields are parsed by
 * ISO8601DateSerializer into RelativeDate. Nested users, groups and reviews are decoded by their
 * own serializable types.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOrGroupJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under the default Json configuration every key must be
 * present in the input or decoding fails. Nullable properties may hold JSON null. uid, createdAt,
 * isVoided, transmissionStatus, updatedAt, updatedBy and version must also hold non-null values.
 */
@Serializable
data class SubmittalPackageJson(
    val uid: SubmittalPackageUid,
    val name: String?,
    @SerialName("ball_in_court_status")
    val ballInCourtStatus: BallInCourtStatus?,
    @SerialName("created_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @SerialName("created_by")
    val createdBy: UserOrGroupJson?,
    @SerialName("custom_id")
    val customId: String?,
    @SerialName("design_review_due_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val designReviewDueDate: RelativeDate?,
    @SerialName("general_contractor_review_due_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val generalContractorReviewDueDate: RelativeDate?,
    @SerialName("is_voided")
    val isVoided: Boolean,
    @SerialName("latest_review")
    val latestReview: SubmittalReviewJson?,
    @SerialName("latest_review_response_uid")
    val latestReviewResponseUid: String?,
    @SerialName("lead_time_days")
    val leadTimeInDays: Int?,
    val managers: List<UserOrGroupJson>?,
    @SerialName("published_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val publishedAt: AbsoluteDateTime?,
    @SerialName("received_from_design_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val receivedFromDesignAt: AbsoluteDateTime?,
    @SerialName("received_from_sub_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val receivedFromSubAt: AbsoluteDateTime?,
    @SerialName("required_on_job_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val requiredOnJobDate: RelativeDate?,
    @SerialName("returned_to_sub_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val returnedToSubAt: AbsoluteDateTime?,
    val reviewers: List<UserOrGroupJson>?,
    @SerialName("sent_to_design_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val sentToDesignAt: AbsoluteDateTime?,
    @SerialName("spec_section")
    val specSection: String?,
    @SerialName("spec_section_name")
    val specSectionName: String?,
    @SerialName("submittal_due_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val submittalDueDate: RelativeDate?,
    val submitters: List<UserOrGroupJson>?,
    @SerialName("transmission_status")
    val transmissionStatus: SubmittalPackageStatus,
    @SerialName("unioned_watchers")
    val unionedWatchers: List<UserOrGroupJson>?,
    @SerialName("updated_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    @SerialName("updated_by")
    val updatedBy: UserOrGroupJson,
    val version: Int,
    @SerialName("visible_file_group_uid")
    val visibleFileGroupUid: String?,
    val watchers: List<UserOrGroupJson>?
) {
    // Decoded from the ball_in_court_status string. A null or absent value is handled by the
    // nullable property, not by this enum.
    @Serializable
    enum class BallInCourtStatus {
        /**
         * Each constant matches only its exact lowercase serial name, for example "submitter" maps
         * to SUBMITTER. Under the default configuration, "Submitter" or any other unlisted string
         * raises a decoding error.
         */
        @SerialName("submitter")
        SUBMITTER,

        /**
         * Serialized as "manager" both when reading and when writing.
         */
        @SerialName("manager")
        MANAGER,

        @SerialName("reviewer")
        REVIEWER
    }
}
