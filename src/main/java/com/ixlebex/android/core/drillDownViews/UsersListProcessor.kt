/*
 * Turns Mobius effects into actions that load or filter the user list and mark which users,
 * companies and roles are selected. On a fetch effect it combines the users stream with company
 * and role member counts and emits a SetUsers action. That action carries the counts, so later
 * filter effects can pass them back instead of querying them again. Both paths use processUsers,
 * which picks the entities to display from the configured ids and tags each one with its selection
 * flag.
 */
package com.ixlebex.android.core.drillDownViews

import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.ListSelectionType
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.Origin
import com.ixlebex.android.core.entities.UsersCompaniesAndRolesContainer
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleMembersCount
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Works as the effect handler: it maps a stream of effects to a stream of actions. userIds limits
 * which entities are shown, and selectedUserIds decides which of them start selected.
 */
class UsersListProcessor(
    projectUid: String,
    private val userIds: Set<String>,
    private val selectedUserIds: Set<String>,
    private val selectionType: ListSelectionType,
    private val userRepository: UserRepository,
    private val companyRepository: CompanyRepository,
    private val roleRepository: RoleRepository,
    private val userOxygenId: String,
    private val origin: Origin,
    private val displayRolesAndCompanies: Boolean,
    private val dbScheduler: Scheduler
) : Function1<Observable<UsersListMobius.Effect>, Observable<out UsersListMobius.Action>> {

    /**
     * switchMap drops the combined stream of an earlier fetch when a new FetchUsers arrives.
     * combineLatest emits a new SetUsers whenever any of the three sources emits, once each of
     * them has emitted at least once.
     */
    private val fetchUsers: (Observable<UsersListMobius.Effect>) -> Observable<UsersListMobius.Action> = { effects ->
        effects
            .ofType(UsersListMobius.Effect.FetchUsers::class.java)
            .switchMap {
                // For RFI origin, roles and companies are included only when they are displayed.
                // Every other origin always requests both.
                Flowable.combineLatest(
                    if (origin == Origin.RFI) userRepository.getUsersForRfis(
                        includeRoles = displayRolesAndCompanies,
                        includeCompanies = displayRolesAndCompanies
                    ) else userRepository.getUsers(
                        includeRoles = true,
                        includeCompanies = true
                    ),
                    companyRepository.membersCount().flowableList(dbScheduler),
                    roleRepository.membersCount().flowableList(dbScheduler),
                    Function3 { retrievedUsers: List<UserModel>, retrievedCompanies: List<CompanyMembersCount>, retrievedRoles: List<RoleMembersCount> ->
                        val companyMemberCount = retrievedCompanies.associate { it.uid.uidString to it.memberCount }
                        // associate keeps the last count if a uid appears twice.
                        val roleMemberCount = retrievedRoles.associate { it.uid.uidString to it.memberCount }
                        val containerAndBuilders = retrievedUsers.processUsers(companyMemberCount, roleMemberCount)

                        // The member counts are sent along so that FilterUsers effects can return
                        // them and reuse them.
                        UsersListMobius.Action.SetUsers(
                            containerAndBuilders.first,
                            userOxygenId,
                            containerAndBuilders.second,
                            selectionType,
                            companyMemberCount = companyMemberCount,
                            roleMemberCount = roleMemberCount
                        )
                    }
                ).toObservable()
            }
    }

    /**
     * debounce emits only a search term that is followed by 400 ms with no newer one. switchMap
     * then drops the query for any earlier term. The selected builders are discarded, so a filter
     * updates only the displayed container.
     */
    private val filterUsers: (Observable<UsersListMobius.Effect>) -> Observable<UsersListMobius.Action> = { effects ->
        effects
            .ofType(UsersListMobius.Effect.FilterUsers::class.java)
            .debounce(400, TimeUnit.MILLISECONDS)
            .switchMap { effect ->
                (if (origin == Origin.RFI) userRepository.getUsersForRfis(
                    includeRoles = displayRolesAndCompanies,
                    includeCompanies = displayRolesAndCompanies,
                    searchQuery = effect.searchTerm
                ) else userRepository.getUsers(
                    includeRoles = true,
                    includeCompanies = true,
                    searchQuery = effect.searchTerm
                ))
                    .map { retrievedUsers ->
                        val (filteredContainer, _) = retrievedUsers.processUsers(
                            effect.companyMemberCount,
                            effect.roleMemberCount
                        )

                        UsersListMobius.Action.SetFilteredUsers(filteredContainer)
                    }
                    .toObservable()
            }
    }

    private val effectToActionTransformers = listOf(fetchUsers, filterUsers)

    /**
     * publish shares one subscription to the effects among every transformer, and merge joins
     * their actions into one stream.
     */
    override fun invoke(effectsOnBgThread: Observable<UsersListMobius.Effect>): Observable<out UsersListMobius.Action> {
        return effectsOnBgThread.publish { effectsOnMainThread ->
            val list = effectToActionTransformers.map { function ->
                effectsOnMainThread.compose(function)
            }

            Observable.merge(list)
        }
    }

    // Extension on lists of user models (users, roles, companies)
    //  - Returns a pair of values
    //    [1] - containerMap
    //    [2] - selected builders
    private fun List<UserModel>.processUsers(
        companyMemberCount: Map<String, Long>,
        roleMemberCount: Map<String, Long>
    ): Pair<UsersCompaniesAndRolesContainer, MutableSet<UserModel.Build>> {
        // builders with an oxygen id, from which the displayed items are picked
        val allEntitiesForSearch = filterIsInstance<UserModel.Build>().filter { it.oxygenId != null }

        // If two builders share an oxygenId, the later one wins.
        val allEntityMap = allEntitiesForSearch
            .associateBy { it.oxygenId!! }

        val allEntitiesToDisplay = mutableListOf<UserModel.Build>()
        // An empty userIds set means that every builder with an oxygenId is shown.
        if (userIds.isEmpty()) {
            allEntitiesToDisplay.addAll(allEntityMap.values)
        } else {
            userIds.forEach { userUid ->
                if (selectionType == ListSelectionType.NONE) {
                    // With no selection possible, an id that has no matching builder still appears
                    // as a former user placeholder. With selection, such an id is skipped.
                    allEntitiesToDisplay.add(allEntityMap[userUid] ?: createFormerUser(userUid))
                } else {
                    allEntityMap[userUid]?.let {
                        allEntitiesToDisplay.add(it)
                    }
                }
            }
        }
        val entitiesToSelect = mutableSetOf<UserModel.Build>()
        // ids that we'll check for selection
        selectedUserIds.forEach { entityUid ->
            allEntityMap[entityUid]?.let { entitiesToSelect.add(it) }
            if (!displayRolesAndCompanies) {
                allEntityMap[entityUid]?.let { allEntitiesToDisplay.remove(it) }
            }
        }

        // mutableSetOf keeps insertion order, so clearing the set and adding the sorted items back
        // leaves it ordered by name.
        entitiesToSelect.sortedBy { it.name }.let { entitiesToSelect.clear(); entitiesToSelect.addAll(it) }

        val containerMap = mutableMapOf<UserModel.Build.User, Boolean>()
        val rolesMap = mutableMapOf<UserModel.Build.Role, Boolean>()
        val companiesMap = mutableMapOf<UserModel.Build.Company, Boolean>()

        if (!displayRolesAndCompanies) {
            val users = entitiesToSelect.map { it as UserModel.Build.User }
            // These entries are added before the display loop, so the selected users come first in
            // the map's iteration order. Because they were removed from allEntitiesToDisplay, the
            // loop never sets them back to false.
            containerMap.putAll(users.associateWith { true })
        }
        // Each builder is dispatched to the callback for its kind. Users are always kept. A
        // company or role is kept only if its member count is above zero, and a missing count
        // counts as 0. For example, a company whose uid maps to 0, or is absent, is dropped.
        allEntitiesToDisplay.forEach { entity ->
            entity.visitGoldenGateWith(
                userFn = { user ->
                    containerMap[user] = if (displayRolesAndCompanies) entitiesToSelect.contains(user) else false
                },
                companyFn = { company ->
                    if ((companyMemberCount[company.uid]?.toInt() ?: 0) > 0) companiesMap[company] = entitiesToSelect.contains(company)
                },
                roleFn = { role ->
                    if ((roleMemberCount[role.uid]?.toInt() ?: 0) > 0) rolesMap[role] = entitiesToSelect.contains(role)
                }
            )
        }

        val container = UsersCompaniesAndRolesContainer(containerMap, companiesMap, rolesMap)
        // Returns the container and the selected builders sorted by name.
        return Pair(container, entitiesToSelect)
    }

    /** Factory for UsersListProcessor. */
    class Factory @Inject constructor(
        private val userRepository: UserRepository,
        private val companyRepository: CompanyRepository,
        private val roleRepository: RoleRepository,
        @DbScheduler private val dbScheduler: Scheduler,
        private val getOxygenUid: () -> OxygenUid
    ) {

        /**
         * getOxygenUid is called once per create, so each processor keeps the uid that was current
         * when it was built.
         */
        fun create(
            projectUid: String,
            userIds: Set<String>,
            selectedUserIds: Set<String>,
            selectionType: ListSelectionType,
            origin: Origin,
            displayRolesAndCompanies: Boolean
        ): UsersListProcessor =
            UsersListProcessor(
                projectUid,
                userIds,
                selectedUserIds,
                selectionType,
                userRepository,
                companyRepository,
                roleRepository,
                getOxygenUid().uidString,
                origin,
                displayRolesAndCompanies,
                dbScheduler
            )
    }
}
