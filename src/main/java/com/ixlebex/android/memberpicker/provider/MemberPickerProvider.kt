/*
 * Builds member-picker data from the user, company and role repositories. getMembers combines the
 * latest users with company and role member counts and hands them to the mapper together with the
 * configuration, so it emits again whenever any source changes. filterUsers queries users by
 * search term, reuses count maps supplied by the caller, and reapplies the current selection to
 * the mapped container.
 */
package com.ixlebex.android.memberpicker.provider

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration
import com.ixlebex.android.memberpicker.model.MemberPickerModel
import com.ixlebex.android.memberpicker.model.MembersContainer
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Flowables

/**
 * Role and company repositories are passed as functions, so each call to getMembers invokes them
 * again to obtain a repository.
 */
class MemberPickerProvider(
    private val userRepository: UserRepository,
    private val roleRepository: () -> RoleRepository,
    private val companyRepository: () -> CompanyRepository,
    private val membersMapper: MemberPickerMapper,
    private val dbScheduler: Scheduler
) {

    internal fun getMembers(
        configuration: MemberPickerConfiguration
    ): Observable<MemberPickerMapper.MembersData> {
        // combineLatest emits nothing until all three sources have emitted once, then remaps on
        // every later emission from any of them.
        return Flowables.combineLatest(
            userRepository.getAccUsers(),
            companyRepository().membersCount().flowableList(dbScheduler),
            roleRepository().membersCount().flowableList(dbScheduler)
        ) { users, companyCounts, roleCounts ->
            membersMapper.members(users, companyCounts, roleCounts, configuration)
        }.toObservable()
    }

    fun filterUsers(
        configuration: MemberPickerConfiguration,
        searchTerm: String,
        companyMemberCount: Map<String, Long>,
        roleMemberCount: Map<String, Long>,
        selectedMembers: Set<MemberPickerModel>
    ): Observable<MembersContainer> =
        userRepository
            .getAccUsers(searchQuery = searchTerm)
            .map {
                val membersWithTotals = membersMapper
                    .membersWithTotals(it, companyMemberCount, roleMemberCount, configuration)
                // Starts from the mapped container and toggles each selected member in turn, e.g.
                // selection {A, B} gives toggle(toggle(members, A), B); because selection is a
                // Set, no member is toggled twice.
                selectedMembers.fold(membersWithTotals.members, MembersContainer::toggle)
            }.toObservable()
}
