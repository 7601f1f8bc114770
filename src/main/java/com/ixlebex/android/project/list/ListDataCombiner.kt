/*
 * Combines the latest values from several sources into one ProjectListFragment.ListData for the
 * project list. It takes the pair of project lists, the loading and status flags and the guest
 * license filter, then unpacks the four download maps in order.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2

internal object ListDataCombiner: (Long, Pair<*, *>, Boolean, NTuple4<Map<String, Int>, Map<String, Long>,
    Map<String, ProjectStateV2>, Map<String, String>>, Boolean, Boolean, UserAccountRepository.GuestLicenseFilter,) -> ProjectListFragment.ListData {
    override fun invoke(
        tick: Long,
        pair: Pair<*, *>,
        isLoading: Boolean,
        dlProgTuple: NTuple4<Map<String, Int>, Map<String, Long>,
            Map<String, ProjectStateV2>, Map<String, String>>,
        dlStatusChanged: Boolean,
        deletionFinished: Boolean,
        guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
    ): ProjectListFragment.ListData = ProjectListFragment.ListData(
        pair.first as List<ProjectModel.IxleBex>,
        pair.second as List<ProjectModel.Build>,
        isLoading,
        dlStatusChanged,
        deletionFinished,
        guestLicenseFilter,
        dlProgTuple.first,
        dlProgTuple.second,
        dlProgTuple.third,
        dlProgTuple.fourth)
}
