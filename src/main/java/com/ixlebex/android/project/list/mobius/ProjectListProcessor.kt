/*
 * Turns project-list effects into actions by running repository, account and run-state work on
 * RxJava streams. Incoming effects are shared once, split by effect type across five transformers,
 * and their outputs are merged back into one action stream. Initializing starts a project fetch, a
 * watch on local project changes, license reads and a listener for size resets. Other effects
 * refetch projects, compute a project size, clear pending uploads when a project is removed, or
 * send a one-time trial analytics event. Failures while loading project lists become failure
 * responses instead of ending the stream.
 */
package com.ixlebex.android.project.list.mobius

import com.ixlebex.android.analytics.ProjectAnalytics
import com.ixlebex.android.domain.extensions.optionalToMaybe
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.features.accountexpiration.TrialAnalytics
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Action
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Action.OnProjectSizeFetched
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Action.OnProjectsFetched
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Action.ProjectUploadsRemovalCompleted
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Action.SetProjectData
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Effect
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Effect.CalculateProjectSize
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Effect.FetchProjects
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Effect.InitializeObserveTrialLicense
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Effect.InitializeProjects
import com.ixlebex.android.project.list.mobius.ProjectListMobius.Effect.RemoveProject
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

/**
 * Serves as the effect handler: a function from the effect stream to the action stream, so it can
 * be plugged in wherever such a transformer is expected.
 */
class ProjectListProcessor(
        private val repository: ProjectRepository,
        private val userAccountRepository: UserAccountRepository,
        private val trialAnalytics: TrialAnalytics,
        private val projectAnalytics: ProjectAnalytics,
        private val brdRunState: BrdRunState
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * publish subscribes to the upstream effects once and hands every transformer the same shared
     * stream, so each effect reaches all five filters without any extra subscription to the
     * source.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
        effectsOnBgThread.publish { effects ->
            Observable.merge(transformers.map { effects.compose(it) })
        }

    /**
     * isExpiredIxleBexAccount is read once, when this is built for each InitializeProjects. Later
     * changes only show up on the next initialize.
     */
    private fun licensesObservable(): Observable<Action> =
            Observable.merge(
                    // IxleBex user license
                    Observable.just(userAccountRepository.isExpiredIxleBexAccount).map { expired ->
                        Action.SetIxleBexUserLicenseData(!expired) // present action with active state if not expired
                    },
                    // Build Subscription License
                    userAccountRepository.isBuildSubscriptionLicenseAuthorized()
                            .toObservable()
                            .map { Action.SetBuildUserSubscriptionLicenseData(it) },
                    // Build license
                    userAccountRepository.isBuildLicenseAuthorized()
                            .toObservable()
                            .map { Action.SetBuildUserLicenseData(it) }
            )

    /**
     * switchMap means a new InitializeProjects disposes all four inner streams of the previous one
     * and starts them again, so the old sources are not left running twice.
     */
    private val initializeProjects: (Observable<Effect>) -> Observable<Action> = { effects ->
                effects.ofType(InitializeProjects::class.java).switchMap {
                    // The four sources run at the same time, so the order of their actions is not
                    // fixed; a fetch error yields Failure lists, which SetProjectData then shows
                    // as empty lists through getOrDefault.
                    Observable.merge<Action>(
                            repository.fetchAndSaveProjects()
                                    .onErrorReturn(::defaultErrorResponse)
                                    .map(::OnProjectsFetched),
                            repository.observeLocalProjectChanges()
                                    .toObservable()
                                    .onErrorReturn(::defaultErrorResponse)
                                    .map { SetProjectData(it.pgProjects.getOrDefault(emptyList()), it.acsProjects.getOrDefault(emptyList())) },
                            licensesObservable(),
                            brdRunState.resetProjectSizeEvent
                                    .map { Action.ResetProjectSize(it.uidString) }
                    )
                }
            }

    /**
     * A newer FetchProjects cancels a fetch still in flight, so only the latest result is
     * delivered; this runs apart from the fetch started by initializeProjects.
     */
    private val fetchProjects: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(FetchProjects::class.java).switchMap {
                repository.fetchAndSaveProjects()
                        .onErrorReturn(::defaultErrorResponse)
                        .map(::OnProjectsFetched)
            }
        }

    /**
     * take(1) sits after switchMap, so the first true trial value sends the analytics event once
     * and then completes the whole chain; later InitializeObserveTrialLicense effects are ignored,
     * and flatMap to empty means no action is ever emitted.
     */
    private val observeBuildTrialStatus: (Observable<Effect>) -> Observable<Action> = { effects ->
                effects.ofType(InitializeObserveTrialLicense::class.java).switchMap {
                    // The filter drops false values, so a user without a trial produces nothing
                    // and the chain waits for a later effect.
                    userAccountRepository.hasBuildTrial()
                            .filter { has -> has }
                            .toObservable() }
                    .take(1)
                    .doOnNext {
                        //First time the user starts trial send analytics
                        trialAnalytics.buildTrialCreated()
                    }
                    .flatMap { Observable.empty<Action>() }
    }

    /**
     * flatMap runs each size calculation to completion, so a later CalculateProjectSize does not
     * cancel one still in flight. A failed calculation reports a size of 0.
     */
    private val calculateProjectSize: (Observable<Effect>) -> Observable<Action> = { effects ->
                effects.ofType(CalculateProjectSize::class.java).flatMap { effect ->
                    repository.getProjectSize(ProjectUid(effect.uid))
                            .onErrorReturnItem(0L)
                            .map {
                                // For example, a size of 2048 is logged and then emitted as
                                // OnProjectSizeFetched with the same uid; a failed lookup is
                                // logged as 0.
                                Timber.d("Project Size for ${effect.uid} is $it")
                                OnProjectSizeFetched(effect.uid, it)
                            }
                }
            }

    /**
     * The same throwable fills both the PG and ACS slots, so a single error marks both project
     * lists as failed.
     */
    private fun defaultErrorResponse(throwable: Throwable): ProjectRepository.ProjectResponse = ProjectRepository.ProjectResponse(
            RemoteData.Failure(throwable),
            RemoteData.Failure(throwable)
    )

    /**
     * switchMapMaybe drops the result of an earlier removal if another RemoveProject arrives
     * first; when no project has the uid, the Maybe is empty and no action is emitted.
     */
    private val removeProject: (Observable<Effect>) -> Observable<Action> = { effects ->
                effects.ofType(RemoveProject::class.java).switchMapMaybe {
                    repository.getProjectWithUid(it.uid).optionalToMaybe().map { project ->
                        if (project is ProjectModel.IxleBex) {
                            // Only IxleBex projects have pending uploads deleted. Other project
                            // types still get the completion action.
                            val pendingProjectUploads = repository.getPGProjectPendingUploadsCount(ProjectUid(project.uid))
                            // Deletion is skipped when the count is 0, so nothing is deleted for a
                            // project with no pending uploads.
                            if (pendingProjectUploads > 0) {
                                repository.deletePGProjectPendingUploads(ProjectUid(project.uid))
                            }
                        }
                        // The action carries the project that was found, whatever its type.
                        ProjectUploadsRemovalCompleted(project)
                    }
                }
            }

    /**
     * Kotlin initializes properties in declaration order, so this list must stay below the five
     * lambdas; placed above them, it would hold nulls.
     */
    private val transformers = listOf(
            initializeProjects,
            fetchProjects,
            observeBuildTrialStatus,
            calculateProjectSize,
            removeProject
    )

    /**
     * Holds the injected dependencies so each create call builds a new processor that shares them.
     */
    class Factory @Inject constructor(
            private val repository: ProjectRepository,
            private val userAccountRepository: UserAccountRepository,
            private val trialAnalytics: TrialAnalytics,
            private val projectAnalytics: ProjectAnalytics,
            private val brdRunState: BrdRunState
    ) {
        // Every call returns a fresh processor, so its one-time trial analytics stream starts
        // again for each new processor.
        fun create(): ProjectListProcessor {
            return ProjectListProcessor(repository, userAccountRepository, trialAnalytics, projectAnalytics, brdRunState)
        }
    }
}
