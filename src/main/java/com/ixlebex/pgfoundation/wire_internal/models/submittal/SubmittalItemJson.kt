/*
 * Describes one submittal item as kotlinx.serialization decodes and encodes it from JSON, mapping
 * snake_case keys onto Kotlin properties through SerialName. The creation time goes through a
 * date-time serializer, while the three due and on-job dates go through a date-only serializer.
 * Users and groups nest as UserOrGroupJson values.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.SubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOrGroupJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, though
 * nullable ones may carry null. Keys without SerialName match the property name, and the
 * backticked `package` keyword serializes as "package".
 */
@Serializable
data class SubmittalItemJson(
    @SerialName("created_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @SerialName("created_by")
    val createdBy: UserOrGroupJson,
    val description: String?,
    @SerialName("design_review_due_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val designReviewDueDate: RelativeDate?,
    @SerialName("lead_time_days")
    val leadTimeInDays: Long?,
    val managers: List<UserOrGroupJson>?,
    val name: String?,
    val `package`: SubmittalPackageReferenceJson?,
    @SerialName("required_on_job_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val requiredOnJobDate: RelativeDate?,
    val reviewers: List<UserOrGroupJson>?,
    @SerialName("spec_bullet")
    val specBullet: String?,
    @SerialName("spec_doc")
    val specDoc: String?,
    @SerialName("spec_heading")
    val specHeading: String?,
    @SerialName("spec_page")
    val specPage: String?,
    @SerialName("spec_section")
    val specSection: String?,
    @SerialName("spec_section_name")
    val specSectionName: String?,
    @SerialName("spec_subsection_name")
    val specSubsectionName: String?,
    @SerialName("submittal_due_date")
    @Serializable(with = ISO8601DateSerializer::class)
    val submittalDueDate: RelativeDate?,
    @SerialName("submittal_type")
    val submittalType: String?,
    val submitters: List<UserOrGroupJson>?,
    val uid: SubmittalItemUid,
    val watchers: List<UserOrGroupJson>?,
)
