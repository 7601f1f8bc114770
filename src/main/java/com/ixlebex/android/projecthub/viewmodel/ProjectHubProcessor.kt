/*
 * Turns a stream of project hub effects into a stream of actions for the screen's state. Each
 * private function property filters the shared effect stream to one effect subtype, calls one
 * repository and maps each emitted value into a matching action. The analytics handler logs events
 * and emits nothing. invoke subscribes to the incoming effects once through publish, hands that
 * shared stream to every handler, and merges their outputs into a single action stream. Effects
 * that no handler filters for are dropped without producing an action.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AssignedWorkTarget
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.projecthub.analytics.ProjectHubAnalytics
import com.ixlebex.android.projecthub.repositories.ProfileHubBannerRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubCurrentUserRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubFormsRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubPhotosRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubSheetsRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubViewedFilesRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubWorkStatusRepository
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

/**
 * Packages multiple children effect processors that respond to various types of effects.
 */
class ProjectHubProcessor @Inject constructor(
    private val profileHubBannerRepository: ProfileHubBannerRepository,
    private val profileHubCurrentUserRepository: ProfileHubCurrentUserRepository,
    private val profileHubViewedFilesRepository: ProfileHubViewedFilesRepository,
    private val profileHubSheetsRepository: ProfileHubSheetsRepository,
    private val profileHubWorkStatusRepository: ProfileHubWorkStatusRepository,
    private val profileHubFormsRepository: ProfileHubFormsRepository,
    private val profileHubPhotosRepository: ProfileHubPhotosRepository,
    private val projectHubAnalytics: ProjectHubAnalytics,
    private val entitlementsProvider: EntitlementsProvider
) : (Observable<ProjectHubEffect>) -> Observable<out ProjectHubAction> {

    /**
     * Uses the projectId carried by CheckUserAdmin. Because switchMap disposes the previous inner
     * stream when a new CheckUserAdmin arrives, a slow answer for an earlier project cannot arrive
     * after the answer for a newer one.
     */
    private val fetchIfAdmin: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.CheckUserAdmin::class.java)
                .switchMap { effect ->
                    profileHubCurrentUserRepository.isProjectAdmin(effect.projectId)
                }
                .map {
                    // Every value the repository emits becomes its own action, so a repository
                    // stream that emits repeatedly keeps updating the admin state.
                    ProjectHubAction.LoadAdminMemberProject(it)
                }
        }

    /**
     * Also keyed by the effect's projectId and also uses switchMap, so only the banner stream for
     * the latest LoadBannerInfo effect stays subscribed.
     */
    private val fetchBannerData: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadBannerInfo::class.java)
                .switchMap { effect ->
                    profileHubBannerRepository.getBannerData(effect.projectId)
                }
                .map {
                    // The repository result is read positionally through first and second, so the
                    // order of BannerData's constructor parameters must match the order of the
                    // repository's pair.
                    val bannerData = BannerData(it.first, it.second)
                    ProjectHubAction.LoadBannerData(bannerData)
                }
        }

    /**
     * The effect carries no data that is used here. Each CheckPhotoIfCaptureAvailable restarts the
     * check against the injected entitlements provider.
     */
    private val checkIfPhotoCaptureAvailable: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.CheckPhotoIfCaptureAvailable::class.java)
                .switchMap {
                    // asObservable converts the coroutine-based result into an RxJava 2 Observable
                    // so switchMap can use it. Disposing it on the next effect cancels the
                    // underlying collection.
                    profileHubPhotosRepository.isPhotoCaptureAvailable(entitlementsProvider).asObservable()
                }
                .map {
                    ProjectHubAction.LoadPhotoCapture(it)
                }
        }

    /**
     * Each LoadEmptySheetsState effect restarts the emptiness check. Its payload, if any, is
     * ignored.
     */
    private val fetchEmptySheets: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadEmptySheetsState::class.java)
                .switchMap {
                    profileHubSheetsRepository.checkEmptySheets()
                }
                .map {
                    ProjectHubAction.CheckEmptySheets(it)
                }
        }

    /**
     * The same pattern as the empty check, but for the recent sheet list. The two run
     * independently, so their actions can arrive in either order.
     */
    private val fetchRecentSheets: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadRecentSheets::class.java)
                .switchMap {
                    profileHubSheetsRepository.getRecentSheets()
                }
                .map {
                    ProjectHubAction.ShowRecentSheets(it)
                }
        }

    /**
     * Works like fetchEmptySheets, for viewed files. The result is emitted as CheckEmptyFiles.
     */
    private val fetchEmptyFiles: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadEmptyFileState::class.java)
                .switchMap {
                    profileHubViewedFilesRepository.checkEmptyFiles()
                }
                .map {
                    ProjectHubAction.CheckEmptyFiles(it)
                }
        }

    /**
     * Loads the recently viewed files list. A newer LoadRecentFiles effect drops any in-flight
     * result from the previous one.
     */
    private val fetchRecentViewFiles: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadRecentFiles::class.java)
                .switchMap {
                    profileHubViewedFilesRepository.getRecentViewFiles()
                }
                .map {
                    ProjectHubAction.ShowRecentViewedFiles(it)
                }
        }

    /**
     * Asks the viewed-files repository whether further recent documents exist. This is separate
     * from fetchRecentViewFiles, so the list and the flag are delivered as two actions.
     */
    private val fetchMoreRecentFiles: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.CheckMoreRecentFiles::class.java)
                .switchMap {
                    profileHubViewedFilesRepository.moreRecentDocumentsToShow()
                }
                .map {
                    ProjectHubAction.ShowMoreRecentFiles(it)
                }
        }

    /**
     * Loads the work status for issues. The effect's own fields are not read.
     */
    private val fetchIssueStatus: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadIssueStatus::class.java)
                .switchMap {
                    profileHubWorkStatusRepository.getIssuesStatus()
                }
                .map {
                    ProjectHubAction.ShowRecentIssueStatus(it)
                }
        }

    private val fetchAssignedForms: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.LoadAssignedForms::class.java)
                .switchMap {
                    // The argument is fixed at 5 for every LoadAssignedForms effect rather than
                    // taken from the effect.
                    profileHubFormsRepository.getCreatableTypes(5)
                }
                .map {
                    ProjectHubAction.ShowAssignedForms(it)
                }
        }

    /**
     * Logs one analytics event per Analytics effect as a side effect. It still returns an action
     * stream so it fits the same merge as the fetch handlers.
     */
    private val handleAnalyticsEffects: (Observable<ProjectHubEffect>) -> Observable<ProjectHubAction> =
        { effects ->
            effects.ofType(ProjectHubEffect.Analytics::class.java)
                .doOnNext {
                    // Object subtypes are matched by equality and data-carrying subtypes with is.
                    // A new Analytics subtype needs its own branch here or it logs nothing.
                    when (it) {
                        ProjectHubEffect.Analytics.ProjectHubViewed -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubView()
                            )
                        }
                        ProjectHubEffect.Analytics.AddIssue -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubAssignedworkEmptyClick()
                            )
                        }
                        is ProjectHubEffect.Analytics.IssueList -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubAssignedworkClick(it.target, it.count.toString())
                            )
                        }
                        is ProjectHubEffect.Analytics.RecentSheetOpen -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubRecentsSheetsClick(it.index)
                            )
                        }
                        ProjectHubEffect.Analytics.EmptyRecentSheets -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubRecentsSheetsEmptyClick()
                            )
                        }
                        ProjectHubEffect.Analytics.SeeAllRecentSheets -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubRecentsSheetsSeeAllClick()
                            )
                        }
                        ProjectHubEffect.Analytics.SeeAllFieldReport -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubAssignedFieldReportsSeeAllClick()
                            )
                        }
                        is ProjectHubEffect.Analytics.FieldReport -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubAssignedFieldReportsClick(it.uid)
                            )
                        }
                        ProjectHubEffect.Analytics.GoToDocuments -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubRecentsDocumentsEmptyClick()
                            )
                        }
                        ProjectHubEffect.Analytics.SeeAllRecentDocuments -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubRecentsDocumentsSeeAllClick()
                            )
                        }
                        is ProjectHubEffect.Analytics.UseDocument -> {
                            // A null file path is replaced by an empty string for both path
                            // arguments, so the event is always built even for files without a
                            // path.
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubRecentsDocumentsClick(
                                    it.file.uid,
                                    it.file.path ?: "",
                                    it.file.path ?: "",
                                    it.file.shouldOpenInLmv
                                )
                            )
                        }
                        ProjectHubEffect.Analytics.WorkStatusAssignedWork -> {
                            // This reuses the same event type as IssueList, but with a fixed
                            // target and a null count instead of values from the effect.
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubAssignedworkClick(
                                    AssignedWorkTarget.YOUR_OPEN_FORM_DRAFTS, null
                                )
                            )
                        }
                        ProjectHubEffect.Analytics.PhotoCaptureClick -> {
                            projectHubAnalytics.logEvent(
                                AnalyticsEvents.ProjecthubPhotoClick()
                            )
                        }
                    }
                }
                .flatMap {
                    // Maps every analytics effect to nothing, so this handler contributes no
                    // actions. It completes only when the upstream effects complete.
                    Observable.empty<ProjectHubAction>()
                }
        }

    /**
     * Called once per effect stream. The returned actions are the union of all handler outputs, in
     * the order they are emitted.
     */
    override fun invoke(effects: Observable<ProjectHubEffect>): Observable<out ProjectHubAction> {
        // publish shares a single upstream subscription among all eleven composed handlers.
        // Without it, each compose would subscribe to the effect source separately. Because merge
        // forwards the first error and disposes the other handlers, a failure in any one
        // repository stream ends the whole action stream.
        return effects.publish { effectEvents ->
            Observable.merge(
                listOf(
                    effectEvents.compose(fetchIfAdmin),
                    effectEvents.compose(fetchBannerData),
                    effectEvents.compose(fetchEmptySheets),
                    effectEvents.compose(checkIfPhotoCaptureAvailable),
                    effectEvents.compose(fetchEmptyFiles),
                    effectEvents.compose(fetchRecentViewFiles),
                    effectEvents.compose(fetchMoreRecentFiles),
                    effectEvents.compose(fetchRecentSheets),
                    effectEvents.compose(fetchIssueStatus),
                    effectEvents.compose(fetchAssignedForms),
                    effectEvents.compose(handleAnalyticsEffects)
                )
            )
        }
    }
}
