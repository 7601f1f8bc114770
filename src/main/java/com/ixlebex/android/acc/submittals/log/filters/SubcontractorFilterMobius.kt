/*
 * Narrows the shared user-filter list to the users, companies and roles named as subcontractors on
 * submittal items. The Factory builds the view model around an injected processor. The processor
 * reuses the parent user processor and replaces its user step: it watches the item list on the
 * database scheduler and, on each emission, sorts subcontractor ids by assignee type before
 * handing them to the inherited id filter.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.OxygenUid
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository

import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

class SubcontractorFilterMobius(
    processor: SubcontractorProcessor
) : UserFilterMobius(processor) {

    class Factory @Inject constructor(private val processor: SubcontractorProcessor) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns this view model type; the unchecked cast is
            // what lets it satisfy the generic signature.
            return SubcontractorFilterMobius(processor) as T
        }
    }

    class SubcontractorProcessor @Inject constructor(
        private val itemRepository: GGSubmittalItemRepository,
        userRepository: UserRepository,
        getOxygenUid: () -> OxygenUid,
        companyRepository: CompanyRepository,
        roleRepository: RoleRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : UserFilterMobius.UserProcessor(
        userRepository,
        getOxygenUid,
        companyRepository,
        roleRepository,
        dbScheduler
    ) {
        override fun processUsers(
            users: List<UserModel.Build>,
            companyMemberCount: Map<String, Long>,
            roleMemberCount: Map<String, Long>
        ): Flowable<List<UserModel.Build>> {
            // Every new item list from the repository re-runs the collection, so the filter result
            // follows changes to submittals; sets collapse duplicate ids when several items share
            // a subcontractor.
            return itemRepository.itemsList().flowableList(dbScheduler).map { items ->
                val userIds = mutableSetOf<String>()
                val companyIds = mutableSetOf<String>()
                val roleIds = mutableSetOf<String>()
                items.forEach { item ->
                    if (item is GGSubmittalV2ListItemModel) {
                        // Items with no subcontractor add nothing.
                        val assigneeId = item.subcontractor ?: return@forEach
                        // UNKNOWN and null types add no id, so those assignees never reach the
                        // filter.
                        when (item.subcontractorType) {
                            GGSubmittalAssigneeType.USER -> userIds.add(assigneeId)
                            GGSubmittalAssigneeType.COMPANY -> companyIds.add(assigneeId)
                            GGSubmittalAssigneeType.ROLE -> roleIds.add(assigneeId)
                            GGSubmittalAssigneeType.UNKNOWN -> {}
                            null -> {}
                        }
                    } else {
                        // old submittals
                        item.subcontractor?.let { userIds.add(it)}
                    }
                }
                filterUsersByIds(
                    users = users,
                    userIds = userIds,
                    companyIds = companyIds,
                    roleIds = roleIds
                )
            }
        }
    }
}
