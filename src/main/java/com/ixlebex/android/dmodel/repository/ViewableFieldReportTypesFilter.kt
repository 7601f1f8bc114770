/*
 * Keeps the field report types that the given memberships may either review or submit reports for,
 * according to the repository's permission manager; order is preserved.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.room.entities.FieldReportTypeEntity

internal class ViewableFieldReportTypesFilter(
    private val repository: FieldReportsRepository,
    private val memberships: List<PersistentGroupMembership>
) : (List<FieldReportTypeEntity>) -> List<FieldReportTypeEntity> {
    override fun invoke(types: List<FieldReportTypeEntity>) =
        types.filter {
            // Short-circuits, so the submit check runs only when review is denied.
            repository.permissionManager.canReviewReports(it, memberships) ||
                    repository.permissionManager.canSubmitReports(it, memberships)
        }
}
