/*
 * Holds one submittal review as carried in JSON: when and by whom it was created, its own uid and
 * review response uid, and an optional file group, package, package version, official-review flag
 * and reviewer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid
import com.ixlebex.pgfoundation.SubmittalReviewUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOrGroupJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is bound to a snake_case key by SerialName, and createdAt is converted by
 * ISO8601DateTimeSerializer. Only packageUid has a default, so under default Json settings it is
 * the one key that may be left out of the input. The other nullable keys must still be present,
 * though their value may be null.
 */
@Serializable
data class SubmittalReviewJson(
    @SerialName("created_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,

    @SerialName("created_by")
    val createdBy: UserOrGroupJson,

    @SerialName("file_group_uid")
    val fileGroupUid: SubmittalFileGroupUid?,

    @SerialName("is_official_review")
    val isOfficialReview: Boolean?,

    @SerialName("package_version")
    val packageVersion: Int?,

    @SerialName("review_response_uid")
    val reviewResponseUid: SubmittalReviewResponseUid,

    @SerialName("uid")
    val uid: SubmittalReviewUid,

    @SerialName("package_uid")
    val packageUid: SubmittalPackageUid? = null,

    @SerialName("reviewed_by")
    val reviewedBy: UserOrGroupJson?,
)
