/*
 * Exposes the repository's GGIssueListMapper as a fourteen-argument function returning an optional
 * GGIssueListModel, with the same signature and target as AllListIssuesMapper. Arguments are
 * forwarded unchanged, in order from uid to longitude, and the mapper's result, null included, is
 * returned directly.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueListModel

@Suppress("UNUSED")
internal class IssueListModelMapper(private val GGIssueListMapperRef: Any) : Function14<GGIssueUid, String, String, Long?, GGIssueTypeUid?, String?, GGLocationUid?, RelativeDate?, RelativeDate?, AbsoluteDateTime?, GGRootCauseUid?, String?, Double?, Double?, GGIssueListModel?> {
    /**
     * The cast to GGIssueRepositoryImpl is repeated on every call and throws ClassCastException if
     * the constructor received another type; the nullable parameters are passed on without checks.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        uid: GGIssueUid,
        title: String,
        status: String,
        displayId: Long?,
        typeUid: GGIssueTypeUid?,
        assignees: String?,
        locationUid: GGLocationUid?,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        createdAt: AbsoluteDateTime?,
        rootCauseUid: GGRootCauseUid?,
        customFields: String?,
        latitude: Double?,
        longitude: Double?
    ): GGIssueListModel? =
        (GGIssueListMapperRef as GGIssueRepositoryImpl).`GGIssueListMapper`(
            uid,
            title,
            status,
            displayId,
            typeUid,
            assignees,
            locationUid,
            dueDate,
            startDate,
            createdAt,
            rootCauseUid,
            customFields,
            latitude,
            longitude
        )
}
