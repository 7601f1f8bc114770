/*
 * Builds one SelectAllListIssues row value from fourteen column values by passing them straight to
 * its constructor in the same order, so it can serve wherever a Function14 producing that type is
 * expected.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

internal object SelectAllListIssuesCreator : Function14<GGIssueUid, String, String, Long?, GGIssueTypeUid?, String?, GGLocationUid?, RelativeDate?, RelativeDate?,
    AbsoluteDateTime?, GGRootCauseUid?, String?, Double?, Double?, SelectAllListIssues> {
    /**
     * Argument order is positional, so status comes second after title here; callers must supply
     * values in exactly this order or fields land in the wrong slots.
     */
    public override operator
            fun invoke(
        uid: GGIssueUid,
        title: String,
        status: String,
        number: Long?,
        typeUid: GGIssueTypeUid?,
        description: String?,
        locationUid: GGLocationUid?,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        openedAt: AbsoluteDateTime?,
        rootCauseUid: GGRootCauseUid?,
        assignee: String?,
        xPosition: Double?,
        yPosition: Double?,
    ): SelectAllListIssues =
        SelectAllListIssues(uid, title, status, number, typeUid, description, locationUid, dueDate, startDate, openedAt, rootCauseUid, assignee, xPosition, yPosition)
}
