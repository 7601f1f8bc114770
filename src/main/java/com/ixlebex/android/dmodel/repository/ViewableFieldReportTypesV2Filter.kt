/*
 * Keeps the field report types that the memberships may review or submit reports for, using the
 * same permission-manager check as ViewableFieldReportTypesFilter.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.room.entities.FieldReportTypeEntity

internal class ViewableFieldReportTypesV2Filter(
    private val repository: FieldReportsRepository,
    private val memberships: List<PersistentGroupMembership>
) : (List<FieldReportTypeEntity>) -> List<FieldReportTypeEntity> {
    override fun invoke(types: List<FieldReportTypeEntity>) =
        types.filter {
            // A type failing both checks is dropped, and an empty input returns an empty list.
            repository.permissionManager.canReviewReports(it, memberships) ||
                repository.permissionManager.canSubmitReports(it, memberships)
        }
}
