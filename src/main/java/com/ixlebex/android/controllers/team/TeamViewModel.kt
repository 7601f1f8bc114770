/*
 * Holds one project's team-screen UI state in Rx relays, exposing read-only Observables through
 * hide() and taking updates through setter methods. BehaviorRelays replay their latest value to
 * new subscribers, so filter and FAB state start at SHOW_ALL and false, while split-screen and
 * empty-view state emit nothing until first set. It also picks the list visualization from the
 * project mode and group uid, and builds a TeamMasterViewModel wired to the activity's
 * SearchViewModel, the project's user repository and this filter stream.
 */
package com.ixlebex.android.controllers.team

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.team.TeamFilterItemType
import com.ixlebex.android.components.team.TeamMasterViewModel
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class TeamViewModel(
    app: Application,
    private val projectMode: ProjectMode,
    private val projectUid: String
) : AndroidViewModel(app) {

    /**
     * No initial value: isSplitScreen subscribers receive nothing until isSplitScreen(Boolean) is
     * first called.
     */
    private val isSplitScreenSubject: BehaviorRelay<Boolean> = BehaviorRelay.create()
    private val canDisplayFabSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val filterItemSubject: BehaviorRelay<TeamFilterItemType> =
        BehaviorRelay.createDefault(TeamFilterItemType.SHOW_ALL)
    val filterState: Observable<TeamFilterItemType> = filterItemSubject.hide()

    // The invite permission is checked each time a new value arrives
    val isFabVisible: Observable<Boolean> = canDisplayFabSubject.map {
        // All three checks must pass: the caller allows it, the project is in IXLEBEX mode, and
        // the user may invite.
        it && projectMode == ProjectMode.IXLEBEX &&
            PGPermissionManager.getInstance(getApplication()).canInviteUser(projectUid)
    }

    private val showEmptyViewSubject: BehaviorRelay<Boolean> = BehaviorRelay.create()
    /**
     * PublishRelay keeps no value, so an item selected before a subscriber attaches is never
     * delivered to it.
     */
    private val teamItemSelected: PublishRelay<UserModelPickable> = PublishRelay.create()
    val selectedItem: Observable<UserModelPickable> = teamItemSelected.hide()
    val shouldShowEmptyMessage: Observable<Boolean> = showEmptyViewSubject.hide()

    private val subscriptions = CompositeDisposable()

    fun setCanDisplayFab(isVisible: Boolean) = canDisplayFabSubject.accept(isVisible)

    fun selectItem2(item: UserModelPickable) = teamItemSelected.accept(item)
    fun setFilterItem(teamFilterItemType: TeamFilterItemType) {
        filterItemSubject.accept(teamFilterItemType)
    }

    fun showEmptyView(showEmpty: Boolean) = showEmptyViewSubject.accept(showEmpty)

    fun isSplitScreen(value: Boolean) = isSplitScreenSubject.accept(value)

    val isSplitScreen: Observable<Boolean> = isSplitScreenSubject.hide()


    override fun onCleared() {
        // Disposes anything held by the composite before the base class finishes its teardown.
        subscriptions.clear()
        super.onCleared()
    }

    private fun getSearchViewModel(activity: AppCompatActivity): SearchViewModel {
        // Scoped to the activity, so every fragment of that activity gets the same SearchViewModel
        // instance and shares its search state.
        return ViewModelProvider(activity).get(SearchViewModel::class.java)
    }

    // Get ACSUnified userId to be used to determine current user filtering
    private fun getACSCurrentUserId(app: IxleBexApp): String? {
         // Outside ACS-unified mode the result is null, and that null is passed on as the master
         // view model's currentUserId.
         return if (app.environmentComponent.appMode.isAcsUnified()) {
                app.userComponent.getOxygenUid().toString()
            } else null
    }

    /**
     * The choice runs only when the Single is subscribed. Examples: BUILD mode gives
     * AcsUnifiedAllUserList whatever groupUid is; in any other mode, null or "" gives
     * IxlebexAllUserList and "g1" gives IxlebexGroupUsersList.
     */
    fun getCurrentVisualizationState(groupUid: String?): Single<TeamFragment.State.VisualizationState> {
        return Single.fromCallable {
            val visualizationState: TeamFragment.State.VisualizationState =
                if (projectMode == ProjectMode.BUILD) {
                    TeamFragment.State.VisualizationState.AcsUnifiedAllUserList
                } else {
                    if (groupUid.isNullOrEmpty()) {
                        TeamFragment.State.VisualizationState.IxlebexAllUserList
                    } else {
                        TeamFragment.State.VisualizationState.IxlebexGroupUsersList
                    }
                }
            visualizationState
        }
    }

    /**
     * The fragment must be attached, or requireContext throws, and its activity must be an
     * AppCompatActivity, or the cast fails. Passing filterState means the master list follows each
     * setFilterItem call.
     */
    fun getMasterViewModel(fragment: TeamMasterFragment, groupUid: String?): TeamMasterViewModel {
        val app = IxleBexApp.getApp(fragment.requireContext())
        val currentUserId = getACSCurrentUserId(app)
        return TeamMasterViewModel(
            app,
            getSearchViewModel(fragment.activity as AppCompatActivity),
            app.getProjectComponent(ProjectUid(projectUid)).userRepository(),
            filterState,
            projectUid,
            groupUid,
            currentUserId,
        )
    }


}
