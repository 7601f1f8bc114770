/*
 * Exposes the signed-in user's record and an account summary to the UI as Rx streams. The user
 * stream, keyed by the injected uid, is combined with the project table into IxleBexLicenseState.
 * userAccountData then adds a build-license state, taken from preferences in IXLEBEX mode or from
 * the account repository in ACS_UNIFIED mode. Subscriptions held in disposables are cleared in
 * onCleared, and Factory builds instances on the main-thread scheduler.
 */
package com.ixlebex.android.controllers.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.UserDao
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.room.daos.ProjectDao
import com.ixlebex.android.room.entities.ProjectEntity
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.network.RegionEnvironment

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Flowables
import javax.inject.Inject

class UserViewModel(
    private val appMode: AppMode,
    private val userUid: UserUid,
    private val userDao: UserDao,
    private val userAccountRepository: UserAccountRepository,
    projectDao: ProjectDao,
    private val analytics: AnalyticsFacade,
    private val preferences: Preferences,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    /**
     * Must stay above ixleBexUserAndIxleBexProjects, whose eager initializer runs the lazy user
     * block that uses this field.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first read, which happens during construction because the combined stream below
     * reads it; later reads return the same instance.
     */
    val user: Flowable<User> by lazy {
        userDao.fetchByUid(userUid.uidString)
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    /**
     * Emits nothing until both the user and the project list have emitted, then re-emits on each
     * change of either; an empty project list gives hasIxleBexProjects false.
     */
    private val ixleBexUserAndIxleBexProjects: Flowable<IxleBexLicenseState> =
        Flowable.combineLatest(
            user,
            projectDao.getAll(),
            BiFunction<User, List<ProjectEntity>, IxleBexLicenseState> { ixleBexUser, projects ->
                IxleBexLicenseState(
                    ixleBexUser,
                    projects.isNotEmpty()
                )
            }
        )

    /**
     * Lazy, so the later-declared accLicenseState is already initialized when this body first
     * runs.
     */
    val userAccountData: Flowable<UserAccountData> by lazy {
        when (appMode) {
            AppMode.IXLEBEX -> {
                ixleBexUserAndIxleBexProjects
                    .map { pgLicenseState ->

                        val buildLicenseState = when {
                            // Order matters: APAC_PROD wins even if an invite was sent.
                            // Preferences are read per upstream emission, so a preference change
                            // alone does not re-emit.
                            preferences.environment == RegionEnvironment.APAC_PROD ->
                                BuildLicenseState.Hidden
                            preferences.buildInviteForPGUserSent ->
                                BuildLicenseState.InviteSent(pgLicenseState.ixleBexUser.emailAddress)
                            else -> BuildLicenseState.SendInviteAvailable
                        }

                        UserAccountData(pgLicenseState, buildLicenseState)
                    }
            }
            // Needs both streams to have emitted; the repository's account state is carried as
            // License, with no Hidden or invite branch.
            AppMode.ACS_UNIFIED -> {
                Flowables.combineLatest(
                    ixleBexUserAndIxleBexProjects,
                    accLicenseState
                ) { t1, t2 ->
                    UserAccountData(t1, BuildLicenseState.License(t2))
                }
            }
        }
    }

    /**
     * Only read in the ACS_UNIFIED branch, so in IXLEBEX mode the repository is never asked for
     * this flowable.
     */
    private val accLicenseState: Flowable<UserAccountState> by lazy {
        userAccountRepository.userAccountStateFlowable(ProjectMode.BUILD)
    }

    fun logAnalyticsEvent(event: String) {
        analytics.logEvent(event)
    }

    fun initiateSelfInviteAnalytics() {
        analytics.signUpAnalytics.selfInviteInitiated()
    }

    override fun onCleared() {
        // Clears the subscriptions added through the user stream; unlike dispose, clear leaves the
        // CompositeDisposable reusable.
        disposables.clear()
        super.onCleared()
    }

    class Factory @Inject constructor(
        private val appMode: AppMode,
        private val userUid: UserUid,
        private val userDao: UserDao,
        private val userAccountRepository: UserAccountRepository,
        private val projectDao: ProjectDao,
        private val analytics: AnalyticsFacade,
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not inspected: every call returns a new UserViewModel cast to T, using the
         * default main-thread scheduler.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            UserViewModel(
                appMode,
                userUid,
                userDao,
                userAccountRepository,
                projectDao,
                analytics,
                preferences
            ) as T
    }
}
