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
     * Passes all fourteen arguments to GGIssueRepositoryImpl.GGIssueListMapper in the same order.
     * The parameter order must match that signature. A null result is returned unchanged. Any
     * other receiver type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: GGIssueUid,
        arg2: String,
        arg3: String,
        arg4: Long?,
        arg5: GGIssueTypeUid?,
        arg6: String?,
        arg7: GGLocationUid?,
        arg8: RelativeDate?,
        arg9: RelativeDate?,
        arg10: AbsoluteDateTime?,
        arg11: GGRootCauseUid?,
        arg12: String?,
        arg13: Double?,
        arg14: Double?
    ): GGIssueListModel? =
        (GGIssueListMapperRef as GGIssueRepositoryImpl).`GGIssueListMapper`(
            arg1,
            arg2,
            arg3,
            arg4,
            arg5,
            arg6,
            arg7,
            arg8,
            arg9,
            arg10,
            arg11,
            arg12,
            arg13,
            arg14
        )
}
