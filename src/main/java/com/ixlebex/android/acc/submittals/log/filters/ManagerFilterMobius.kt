/*
 * Supplies a user filter view model whose user list is reduced by the manager ids found on
 * submittal items. The factory builds the view model around an injected ManagerProcessor. That
 * processor's processUsers override reads the item list on the database scheduler, sorts each
 * item's manager id into user, company or role sets, and hands those sets with the incoming users
 * to the inherited filterUsersByIds. Each new emission of the item list recomputes the sets.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.OxygenUid
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

class ManagerFilterMobius(processor: ManagerProcessor) : UserFilterMobius(processor) {

    class Factory @Inject constructor(private val processor: ManagerProcessor) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted; every request gets a new ManagerFilterMobius built on
            // the same injected processor.
            return ManagerFilterMobius(processor) as T
        }
    }

    class ManagerProcessor @Inject constructor(
        private val itemRepository: GGSubmittalItemRepository,
        userRepository: UserRepository,
        getOxygenUid: () -> OxygenUid,
        companyRepository: CompanyRepository,
        roleRepository: RoleRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : UserProcessor(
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
            return itemRepository.itemsList().flowableList(dbScheduler).map { items: List<GGSubmittalListItemModel> ->
                val userId = mutableSetOf<String>()
                val companyId = mutableSetOf<String>()
                val roleId = mutableSetOf<String>()

                items.forEach { item ->
                    if (item is GGSubmittalV2ListItemModel) {
                        item.manager?.let {
                            // V2 items carry a managerType saying what kind of id manager holds;
                            // an UNKNOWN or null type drops the id.
                            when (item.managerType) {
                                GGSubmittalAssigneeType.USER -> userId.add(it)
                                GGSubmittalAssigneeType.COMPANY -> companyId.add(it)
                                GGSubmittalAssigneeType.ROLE -> roleId.add(it)
                                GGSubmittalAssigneeType.UNKNOWN -> Unit
                                null -> Unit
                            }
                        }
                    } else {
                        // Other list items have no type, so their manager id is always treated as
                        // a user id.
                        item.manager?.let { userId.add(it) }
                    }
                }

                // The map's result becomes the next emission, so the filtered users follow every
                // change to the item list.
                filterUsersByIds(users, userId, companyId, roleId)
            }
        }
    }
}
