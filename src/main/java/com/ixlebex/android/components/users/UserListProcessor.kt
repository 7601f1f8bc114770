/*
 * Turns a stream of list-screen effects into actions. A FetchUsers effect loads users together
 * with company and role member counts and emits SetUsers. A FilterUsers effect reloads users for a
 * search term and emits SetFilteredUsers. Both paths shape their results through processUsers,
 * which applies the id restriction and selection fixed at construction. Instances come from the
 * nested Factory, which reads the current oxygen uid once per create call.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.core.entities.UsersCompaniesAndRolesContainer
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Flowables
import java.util.concurrent.TimeUnit
import kotlin.Pair
import javax.inject.Inject

/**
 * Acts as a plain function from effects to actions. Every constructor value stays fixed for the
 * processor's lifetime, and source alone decides which repository query runs.
 */
class UserListProcessor(
    private val dbScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val companyRepository: CompanyRepository,
    private val roleRepository: RoleRepository,
    private val userOxygenId: String,
    private val selectionType: ListSelectionType,
    private val userIds: Set<String>,
    private val selectedUserIds: Set<String>,
    private val source: CallingSource
) : (Observable<Effect>) -> Observable<out Action> {
    /**
     * publish subscribes to the upstream effects once and shares them with every transformer, so
     * the upstream does not get one subscription per transformer.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
        effectsOnBgThread.publish { effects ->
            Observable.merge(effectToActionTransformers.map { it(effects) })
        }

    /**
     * Only a filter followed by 400 ms without a newer one is handled. switchMap then drops the
     * still-running query of the previous term. Member counts come from the effect itself, not
     * from the repositories.
     */
    private val filterUsers: (Observable<Effect>) -> Observable<out Action> = { effects ->
        effects
            .ofType(Effect.FilterUsers::class.java)
            .debounce(400L, TimeUnit.MILLISECONDS)
            .switchMap { filter ->
                val retrievedUsers = if (source == CallingSource.RFI) {
                    // The RFI source uses the RFI-specific query. Both branches pass the same
                    // positional flags and differ only in the method called.
                    userRepository.getUsersForRfis(
                        null,
                        false,
                        true,
                        true,
                        false,
                        false,
                        filter.searchTerm
                    )
                } else {
                    userRepository.getUsers(
                        null,
                        false,
                        true,
                        true,
                        false,
                        false,
                        filter.searchTerm
                    )
                }

                // Only the container half of processUsers' result is used here, so filtering never
                // emits a selected-user set.
                retrievedUsers
                    .map { allUsers ->
                        val processedUsers = processUsers(
                            allUsers,
                            filter.companyMemberCount,
                            filter.roleMemberCount
                        )
                        Action.SetFilteredUsers(
                            processedUsers.first
                        )
                    }
                    .toObservable()
            }
    }

    /**
     * There is no debounce, but a new FetchUsers still cancels the previous combined stream
     * through switchMap.
     */
    private val fetchUsers: (Observable<Effect>) -> Observable<out Action> = { effects ->
        effects.ofType(Effect.FetchUsers::class.java)
            .switchMap {

                // An empty search term is passed, unlike filterUsers, which passes the user's
                // term.
                val retrievedUsers = if (source == CallingSource.RFI) {
                    userRepository.getUsersForRfis(
                        null,
                        false,
                        true,
                        true,
                        false,
                        false,
                        ""
                    )
                } else {
                    userRepository.getUsers(
                        null,
                        false,
                        true,
                        true,
                        false,
                        false,
                        ""
                    )
                }

                val companiesFlowable =
                        companyRepository.membersCount().flowableList(dbScheduler)

                val rolesFlowable =
                        roleRepository.membersCount().flowableList(dbScheduler)

                // combineLatest waits until users, companies and roles have each emitted once.
                // After that, any later emission from one of them rebuilds both maps and
                // reprocesses the whole list.
                Flowables.combineLatest(
                    retrievedUsers,
                    companiesFlowable,
                    rolesFlowable
                ) { users, companies, roles ->
                        val companyMemberCount = mutableMapOf<String, Long>()
                        // Counts are keyed by the uid string. If two entries share a uid, the
                        // later one's count wins.
                        companies.forEach { companyMemberCount[it.uid.uidString] = it.memberCount }
                        val roleMemberCount = mutableMapOf<String, Long>()
                        roles.forEach { roleMemberCount[it.uid.uidString] = it.memberCount }

                        val processedUsers = processUsers(
                            users,
                            companyMemberCount,
                            roleMemberCount
                        )

                        // The count maps travel with the action alongside the sorted selected set
                        // and the current user's oxygen id.
                        Action.SetUsers(
                            processedUsers.first,
                            userOxygenId,
                            processedUsers.second,
                            companyMemberCount,
                            roleMemberCount,
                            selectionType
                        )
                    }
                    .toObservable()
            }
    }

    /**
     * This must stay below fetchUsers and filterUsers. Kotlin initializes properties in
     * declaration order, so placing it earlier would fill the list with nulls.
     */
    private val effectToActionTransformers = listOf(
        fetchUsers,
        filterUsers
    )

    // Keeps only users with an oxygen id and marks which users, companies and roles are selected;
    // companies and roles without members are left out.
    private fun processUsers(
        retrievedUsers: List<UserModel>,
        companyMemberCount: Map<String, Long>,
        roleMemberCount: Map<String, Long>
    ):
            Pair<UsersCompaniesAndRolesContainer, Set<UserModel.Build>> {

        // Models that are not Build entries are dropped, and so are builds without an oxygen id.
        val userBuilds = retrievedUsers
            .filterIsInstance<UserModel.Build>()
            .filter {
                it.oxygenId != null
            }

        // LinkedHashMap keeps the repository order. A repeated oxygen id replaces the stored build
        // but keeps its first position.
        val userBuildByOxygenId = LinkedHashMap<String, UserModel.Build>()

        userBuilds.forEach {
            // The filter above guarantees the value is non-null.
            userBuildByOxygenId[it.oxygenId!!] = it
        }

        val usersToShow = mutableListOf<UserModel.Build>()

        // An empty userIds shows every loaded build. Otherwise, shown builds follow the iteration
        // order of userIds, and ids missing from the loaded list are skipped.
        if (userIds.isEmpty()) {
            usersToShow.addAll(userBuildByOxygenId.entries.map { it.value })
        } else {
            userIds.forEach { id ->
                userBuildByOxygenId[id]?.let {
                    usersToShow.add(it)
                }
            }
        }

        val incomingSelectedUsers = mutableSetOf<UserModel.Build>()

        // Selected ids that were not loaded, for example ones excluded by a search term, are
        // ignored.
        selectedUserIds.forEach {
            userBuildByOxygenId[it]?.let { user ->
                incomingSelectedUsers.add(user)
            }
        }

        // Sorting by name fixes the order of the returned selected set.
        val sortedSelectedUsers = incomingSelectedUsers.sortedBy { it.name }

        // Each map records a shown entry and whether it is selected.
        val usersToRender = mutableMapOf<UserModel.Build.User, Boolean>()
        val rolesToRender = mutableMapOf<UserModel.Build.Role, Boolean>()
        val companiesToRender = mutableMapOf<UserModel.Build.Company, Boolean>()

        usersToShow.forEach {
            // Each build lands in the map of its own kind. The selected flag comes from a linear
            // search of the sorted list.
            it.visitGoldenGateWith(
                userFn = { userBuild ->
                    usersToRender[userBuild] = sortedSelectedUsers.contains(userBuild)
                },
                companyFn = { companyBuild ->
                    val memberCount = (companyMemberCount[companyBuild.uid] ?: 0).toInt()
                    if (memberCount > 0) {
                        companiesToRender[companyBuild] =
                                sortedSelectedUsers.contains(companyBuild)
                    }
                },
                roleFn = { roleBuild ->
                    val memberCount = (roleMemberCount[roleBuild.uid] ?: 0).toInt()
                    if (memberCount > 0) {
                        // Roles follow the same member-count rule as companies.
                        rolesToRender[roleBuild] = sortedSelectedUsers.contains(roleBuild)
                    }
                }
            )
        }

        // toSet keeps the name order of sortedSelectedUsers.
        return Pair(
            UsersCompaniesAndRolesContainer(
                usersToRender,
                companiesToRender,
                rolesToRender
            ),
            sortedSelectedUsers.toSet()
        )
    }

    /**
     * Holds the injected dependencies so that callers supply only the per-list settings.
     */
    class Factory @Inject constructor(
        @DbScheduler private val dbScheduler: Scheduler,
        private val userRepository: UserRepository,
        private val companyRepository: CompanyRepository,
        private val roleRepository: RoleRepository,
        private val getOxygenUid: () -> OxygenUid
    ) {
        /**
         * getOxygenUid is called at each create, so every processor captures the uid current at
         * its own creation.
         */
        fun create(
            userIds: Set<String>,
            selectedUserIds: Set<String>,
            selectionType: ListSelectionType,
            source: CallingSource
        ): UserListProcessor = UserListProcessor(
            dbScheduler,
            userRepository,
            companyRepository,
            roleRepository,
            getOxygenUid().uidString,
            selectionType,
            userIds,
            selectedUserIds,
            source
        )
    }
}
