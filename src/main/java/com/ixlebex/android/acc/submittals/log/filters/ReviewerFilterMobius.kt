/*
 * Provides a user filter screen model that only lists users who review at least one submittal
 * item. Factory builds a ReviewerFilterMobius from an injected ReviewerProcessor, which passes its
 * repositories and database scheduler on to UserProcessor. Its processUsers override reads
 * submittal items on that scheduler, collects their reviewer ids into a set and keeps users whose
 * autodeskId is in it; the company and role member counts are not used.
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
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository

import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

class ReviewerFilterMobius(
    processor: ReviewerProcessor
) : UserFilterMobius(processor) {
    class Factory @Inject constructor(private val processor: ReviewerProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted, so every request gets a ReviewerFilterMobius.
            return ReviewerFilterMobius(processor) as T
        }
    }

    class ReviewerProcessor @Inject constructor(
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
        // Keeps only users that are the reviewer of at least one submittal item; companies and roles are dropped.
        override fun processUsers(
            users: List<UserModel.Build>,
            companyMemberCount: Map<String, Long>,
            roleMemberCount: Map<String, Long>
        ): Flowable<List<UserModel.Build>> {
            // The map runs for each item list the flowable emits, so the filter is rebuilt from
            // every fresh list.
            return itemRepository.itemsListV1()
                .flowableList(dbScheduler)
                .map {items ->
                    val reviewerIds = items.mapNotNull { item -> item.reviewer }.toSet()
                    // Reviewers a, null and a give the set {a}, so of users a and b only a is
                    // kept.
                    users.filter { user ->
                        user.accept(UserModel.Build.LambdaVisitor(
                            fromUser = { reviewerIds.contains(it.autodeskId) },
                            fromCompany = { false },
                            fromRole = { false }
                        ))
                    }
                }
        }
    }
}
