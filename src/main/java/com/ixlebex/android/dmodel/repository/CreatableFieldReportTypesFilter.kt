/*
 * Keeps only the field report types for which the repository's permission manager allows
 * submitting reports under the given memberships; input order is preserved, and an empty list
 * stays empty.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.room.entities.FieldReportTypeEntity

internal class CreatableFieldReportTypesFilter(
    private val repository: FieldReportsRepository,
    private val memberships: List<PersistentGroupMembership>
) : (List<FieldReportTypeEntity>) -> List<FieldReportTypeEntity> {
    override fun invoke(unfilteredTypes: List<FieldReportTypeEntity>) =
        unfilteredTypes.filter { repository.permissionManager.canSubmitReports(it, memberships) }
}
