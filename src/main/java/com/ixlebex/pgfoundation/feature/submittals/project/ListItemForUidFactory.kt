/*
 * Builds a ListItemForUid by passing twenty-two row values to its constructor in the order
 * received, without converting them. Its function type is the same as the mapper parameter of
 * ListItemForUidMapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.ListItemForUid

private object ListItemForUidFactory : (GGSubmittalItemUid, GGSubmittalPackageUid?, String, String?, RelativeDate?, Int, String?, String, String?, List<String>?, List<String>?, List<String>?, String?, String, String?, Int?, String?, String?, String?, String?, String?, String?) -> ListItemForUid {
    /**
     * Only the parameter types enforce nullability, so uid_, title, identifier, specIdentifier and
     * stateId must be present while the rest may be null. Many neighbouring parameters are
     * String?, so swapping two of them here or in the constructor still compiles and silently
     * exchanges fields such as packageTitle and packageIdentifier.
     */
    override fun invoke(
        uid_: GGSubmittalItemUid,
        packageUid: GGSubmittalPackageUid?,
        title: String,
        description: String?,
        dueDate: RelativeDate?,
        identifier: Int,
        name: String?,
        specIdentifier: String,
        statusAssignee: String?,
        ballInCourtUsers: List<String>?,
        ballInCourtCompanies: List<String>?,
        ballInCourtRoles: List<String>?,
        status: String?,
        stateId: String,
        category: String?,
        leadTime: Int?,
        packageTitle: String?,
        packageIdentifier: String?,
        lastUpdatedUserNameText: String?,
        projectName: String?,
        lastUpdatedAt: String?,
        specTitle: String?,
    ): ListItemForUid = ListItemForUid(
        uid_,
        packageUid,
        title,
        description,
        dueDate,
        identifier,
        name,
        specIdentifier,
        statusAssignee,
        ballInCourtUsers,
        ballInCourtCompanies,
        ballInCourtRoles,
        status,
        stateId,
        category,
        leadTime,
        packageTitle,
        packageIdentifier,
        lastUpdatedUserNameText,
        projectName,
        lastUpdatedAt,
        specTitle,
    )
}
