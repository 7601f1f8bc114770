/*
 * Narrows the user list for the ball-in-court filter and exposes the filter as a view model.
 * BallInCourtProcessor plugs into UserProcessor, whose dependencies it passes up unchanged, and
 * overrides only the step that decides which entries stay. Factory hands the injected processor to
 * each new BallInCourtFilterMobius.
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
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.Optional
import javax.inject.Inject

class BallInCourtFilterMobius(processor: BallInCourtProcessor) : UserFilterMobius(processor) {

    class BallInCourtProcessor @Inject constructor(userRepository: UserRepository,
                               getOxygenUid: () -> OxygenUid,
                               companyRepository: CompanyRepository,
                               roleRepository: RoleRepository,
                               @DbScheduler private val dbScheduler: Scheduler
    ) : UserProcessor(userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler) {
        /**
         * Each entry is checked with a LambdaVisitor that returns a Boolean for each variant.
         * Plain users pass, and companies and roles pass only when their uid maps to a count above
         * zero. A uid missing from the map counts as 0, so a role absent from roleMemberCount is
         * dropped, while a company mapped to 3 is kept. Input order is preserved.
         */
        override fun processUsers(users: List<UserModel.Build>,
                                  companyMemberCount: Map<String, Long>,
                                  roleMemberCount: Map<String, Long>
        ): Flowable<List<UserModel.Build>> {
            val filteredUsers = ArrayList<UserModel.Build>()
            for (userBuild in users) {
                // Users always count; companies and roles only when they have members
                if (userBuild.accept(UserModel.Build.LambdaVisitor<Boolean>({ true },
                        { company: UserModel.Build.Company -> (companyMemberCount[company.uid] ?: 0L) > 0L },
                        { role: UserModel.Build.Role -> (roleMemberCount[role.uid] ?: 0L) > 0L }))) {

                    filteredUsers.add(userBuild)
                }
            }
            // Emits the filtered list once; an empty input emits an empty list.
            return Flowable.just(filteredUsers)
        }
    }

    class Factory @Inject constructor(private val processor: BallInCourtProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a BallInCourtFilterMobius, so the cast holds
            // only when that type is requested.
            return BallInCourtFilterMobius(processor) as T
        }
    }
}
