/*
 * Builds a sectioned, sorted list of project users and groups for a team screen and tracks which
 * user is picked. Search text and the filter type combine into one query context, and users and
 * groups each switch to a fresh repository query whenever it changes. teamData merges both lists,
 * groups them by the first symbol of each display name and sorts the section keys. Selecting a
 * user re-emits the current list with new picked flags without querying again. When groupUid is
 * set, group queries and the filter button are turned off, and the group's name replaces the
 * default title once.
 */
package com.ixlebex.android.components.team

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.R
import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.helpers.SingleSymbolString
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.utility.Optional as PgOptional
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.SingleSubject

class TeamMasterViewModel(
    app: Application,
    private val  searchViewModel: SearchViewModel,
    private val userRepository: UserRepository,
    private val filterItemType: Observable<TeamFilterItemType>,
    private val projectUid: String,
    private val  groupUid: String?,
    internal val currentUserId: String?,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
):
    AndroidViewModel(app) {

    internal val resources: Resources by lazy {
        app.resources
    }
    internal val sectionHeaderNumeric: String = resources.getString(R.string.section_header_numeric)

    internal val sectionHeaderMisc: String = resources.getString(R.string.section_header_misc)
    /**
     * Null until the first user list arrives, then fixed for the life of the view model from
     * whether the current user appears there as a project admin.
     */
    internal var isCurrentUserAdmin: Boolean? = null
    /**
     * A SingleSubject keeps only its first success, so this reports the size of the first
     * non-empty user list and ignores later counts.
     */
    val countUserSubject: SingleSubject<Int> = SingleSubject.create()

    /**
     * Emits only after both the search query and the filter have emitted once, then again on every
     * change of either; users, groups, teamData and the init block all switch on it.
     */
    private val queryTrigger: Observable<TeamQueryContext> by lazy {
        Observable.combineLatest(
            searchViewModel.searchQuery,
            filterItemType,
            BiFunction { search, filterItem ->
                TeamQueryContext(search, filterItem)
            })
            .toDistinctAndCached( disposables)
    }

    private val teamNameSubject = BehaviorRelay.createDefault<CharSequence>(resources.getString(R.string.team))

    /**
     * Must be initialised before the init block runs, because that block reads queryTrigger, whose
     * lazy initialiser adds to disposables.
     */
    private val disposables = CompositeDisposable()
    val groupName: Observable<CharSequence> = teamNameSubject.hide()

    private val activeUserSubject: BehaviorRelay<Optional<UserModelPickable>> = BehaviorRelay.createDefault(Optional.empty())

    internal val users: Observable<List<UserModelPickable>> by lazy {
        queryTrigger.switchMap { usersObservable(it) }
    }
    internal val groups: Observable<List<UserModelPickable>> by lazy {
        queryTrigger.switchMap { groupsObservable(it) }
            .toDistinctAndCached(disposables)
    }

    val teamData: Observable<out Map<String, List<UserModelPickable>>> by lazy {
        queryTrigger.switchMap {
            Observable.combineLatest(users, groups,
                BiFunction<List<UserModelPickable>, List<UserModelPickable>, List<UserModelPickable>> { users, groups ->
                    val list = mutableListOf<UserModelPickable>()
                    // Users come first in the merged list and groups follow, so each section lists
                    // users before groups.
                    val filteredList: List<UserModelPickable> = users
                    if (filteredList.isNotEmpty()) {
                        countUserSubject.onSuccess(filteredList.size)
                    }
                    list.addAll(filteredList)
                    list.addAll(groups)
                    list
                }
            )
                .map { items: List<UserModelPickable> ->
                    items.groupBy { item ->
                        val name = item.user.accept(DisplayNameVisitor(resources))
                        val symbol = SingleSymbolString.from(name)
                        return@groupBy when (symbol.type) {
                            SingleSymbolString.Type.NUMERIC -> sectionHeaderNumeric

                            SingleSymbolString.Type.MISC -> sectionHeaderMisc

                            else -> symbol.symbolString
                        }                    }
                }
                .map {
                    // Plain keys sort first, then the numeric header, then the misc header, then
                    // blank keys. For example, keys B, misc, A, numeric come out as A, B, numeric,
                    // misc.
                    it.toSortedMap(Comparator<String?> { a: String?, b: String? ->
                        when {
                            // Any two blank keys compare equal, so the sorted map treats them as
                            // one key.
                            a == b || (a.isNullOrBlank() && b.isNullOrBlank()) -> 0

                            a.isNullOrBlank() -> 1

                            b.isNullOrBlank() -> -1

                            a == sectionHeaderMisc -> 1

                            b == sectionHeaderMisc -> -1

                            a == sectionHeaderNumeric -> 1

                            b == sectionHeaderNumeric -> -1

                            else -> a!!.compareTo(b!!)
                        }
                    })
                }
        }.toDistinctAndCachedOnScheduler( disposables, scheduler = uiScheduler)
    }

    val showFilterButton: Observable<Boolean> by lazy {
        // Without a group scope, the button shows when any groups exist, or when a filter other
        // than SHOW_ALL is active so the user can get back to SHOW_ALL.
        if (groupUid != null) {
            Observable.just(false) // no filter when scoped to a single group
        } else {
            Observable.combineLatest(
                groups,
                filterItemType,
                BiFunction<List<UserModelPickable>, TeamFilterItemType, Boolean> { groups, filterItem ->
                    groups.isNotEmpty() || filterItem != TeamFilterItemType.SHOW_ALL
                }
            )
        }
            .toDistinctAndCachedOnScheduler( disposables, scheduler = uiScheduler)
    }

    init {
        // Re-queries the group on each query change until the first present result arrives;
        // take(1) then ends the subscription after posting its name once on uiScheduler.
        groupUid?.let { uid ->
            queryTrigger.switchMap {
                userRepository.getGroup(uid, projectUid)
            }
                .filter { it !is PgOptional.None }
                .map { it as PgOptional.Some<UserModel.IxleBex.Group> }
                .take(1)
                .observeOn(uiScheduler)
                .subscribe { team ->
                    teamNameSubject.accept(team.item.name)
                }
                .addTo(disposables)
        }
    }

    /**
     * The non-null assertion throws if toObservable returns null.
     */
    private fun usersRepositoryObservable(teamQueryContext: TeamQueryContext) =
        userRepository.getUsers(teamQueryContext.searchQuery, projectUid, groupUid).toObservable()!!

    private fun groupsRepositoryObservable(teamQueryContext: TeamQueryContext) =
        userRepository.getGroups(teamQueryContext.searchQuery, projectUid).toObservable()!!

    internal fun usersObservable(teamQueryContext: TeamQueryContext): Observable<List<UserModelPickable>> {
        // For each repository list, this maps activeUserSubject, so every selection re-emits the
        // same users with updated flags. For example, after picking uid u2, only the model with
        // uid u2 has isPicked true.
        return when {shouldQueryUsers(teamQueryContext)->usersRepositoryObservable(teamQueryContext)
                .switchMap {
                    // Runs only while the admin state is still unknown, so later lists never
                    // change it.
                    if (isCurrentUserAdmin == null) {
                        val matched = it.firstOrNull { user ->
                           user is UserModel.Build.User && user.autodeskId == currentUserId && user.projectAdmin
                        }
                        isCurrentUserAdmin = matched != null
                    }
                    activeUserSubject.map { activeUser: Optional<UserModelPickable> ->
                        it.map { newModel: UserModel ->
                            PickableUserModel(
                                newModel,
                                isPicked = activeUser.orElse(null)?.user?.uid == newModel.uid,
                                isCurrentUser = newModel is UserModel.Build.User && newModel.autodeskId == currentUserId,
                                isCurrentUserAdmin = isCurrentUserAdmin == true
                            )
                        }
                    }
                }
            else -> Observable.just(listOf())
        }
    }

    internal fun groupsObservable(teamQueryContext: TeamQueryContext): Observable<List<UserModelPickable>> {
        return when {
            // Groups are never marked as picked, and they never get the current-user or admin
            // flags.
            shouldQueryGroups(teamQueryContext) -> groupsRepositoryObservable(teamQueryContext)
                .map { models -> models.map { PickableUserModel(it, false) } }
            else -> Observable.just(listOf())
        }
    }

    private fun shouldQueryGroups(teamQueryContext: TeamQueryContext): Boolean {
        return when {
            // Inside a single group only users are listed. Otherwise GROUPS and SHOW_ALL query
            // groups, and USERS does not.
            groupUid != null -> false
            else -> teamQueryContext.itemFilter == TeamFilterItemType.GROUPS || teamQueryContext.itemFilter == TeamFilterItemType.SHOW_ALL
        }
    }

    /**
     * Mirrors shouldQueryGroups: USERS and SHOW_ALL query users, GROUPS alone does not, and a
     * group scope always queries users.
     */
    private fun shouldQueryUsers(teamQueryContext: TeamQueryContext): Boolean =
        groupUid != null ||
                teamQueryContext.itemFilter == TeamFilterItemType.USERS || teamQueryContext.itemFilter == TeamFilterItemType.SHOW_ALL

    /**
     * Only updates the picked flags through the users stream; the repository is not queried again.
     */
    fun onUserSelected(user: UserModelPickable) {
        activeUserSubject.accept(Optional.of(user))
    }

    override fun onCleared() {
        // Disposes every subscription gathered in disposables, including the cached streams and
        // the group-name lookup.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Not a data class, so two contexts with the same values are still different objects under
     * equality.
     */
    internal class TeamQueryContext (
        val searchQuery: CharSequence = "",
        val itemFilter: TeamFilterItemType
    )

    companion object {
        const val TAG = "TeamMasterViewModel"
    }

    /**
     * As a data class, two instances are equal when the model and all three flags match.
     */
    data class PickableUserModel(
        override val user: UserModel,
        override val isPicked: Boolean,
        override val isCurrentUser: Boolean = false,
        override val isCurrentUserAdmin: Boolean = false
    ) : UserModelPickable
}
