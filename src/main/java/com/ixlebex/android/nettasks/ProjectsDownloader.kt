package com.ixlebex.android.nettasks

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.BuildProjectModel
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.ProjectJson
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync.project.SyncOption

import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber
import javax.inject.Inject

class ProjectsDownloader @Inject constructor(
  @AppContext private val context: Context,
  private val cacahueteService: CacahueteService,
  private val appMode: AppMode,
  private val globalSync: GlobalSync,
  private val getLocalAcsProjects: () -> Any?,
  private val pgFoundationContext: PGFoundationContext,
  private val preferences: Preferences,
  private val localFlags: LocalFlags,
  private val brdRunState: BrdRunState
) {
  /**
   * Builds every dependency from the application's environment, app and PG foundation components,
   * including a local-ACS-projects lookup assembled from the project list repository, dirty-token
   * and on-device checks, and the database scheduler.
   */
  constructor(app: IxleBexApp) : this(
    app,
    app.environmentComponent.cacahuete,
    app.environmentComponent.appMode,
    app.pgFoundationContext.globalContext.globalSync,
    ProjectInteractors.provideGetLocalAcsProjects(
      app.environmentComponent.appMode,
      app.pgFoundationContext.globalContext.globalObjectRepository
        .projectListRepository,
      ProjectInteractors.provideGetDirtyToken(app.pgFoundationContext),
      PreferenceInteractors.provideIsProjectOnDevice(app.appComponent.preferences),
      app.appComponent.dbScheduler()
    ),
    app.pgFoundationContext,
    app.appComponent.preferences,
    app.environmentComponent.localFlags,
    app.environmentComponent.brdRunState
  )

  private fun emptyAcsProjectResponse(): Single<RemoteData<List<BuildProjectModel>>> {
    return Single.just(RemoteData.Success(emptyList()))
  }

  /**
   * Each RemoteData state is carried through unchanged except Success, whose JSON is mapped to
   * Project and then to ProjectModel.IxleBex; any thrown error is caught by onErrorReturn and
   * emitted as a Failure.
   */
  fun fetchAndSaveAllProjects(): Observable<RemoteData<List<ProjectModel.IxleBex>>> = fetchPGProjects()
    .map { pgData ->
      when (val transformedData = transformResponse(pgData)) {
        is RemoteData.Success -> RemoteData.Success(transformedData.data.map { it.toDomain() })
        is RemoteData.Failure -> RemoteData.Failure(transformedData.e)
        is RemoteData.Loading -> RemoteData.Loading()
        is RemoteData.NotAsked -> RemoteData.NotAsked()
      }
    }
    .toObservable()
    .onErrorReturn {
      RemoteData.Failure(it)
    }

  /**
   * The relay holds the current skip offset, starting at 0; each value triggers a fetch, and
   * doOnNext feeds back skip plus the page size to request the next page. For pages of 50, 50 and
   * 0 items the skips are 0, 50 and 100, the empty page stops the stream, and toList flattens the
   * 100 projects into one Success. A failed request becomes a Failure.
   */
  private fun fetchPGProjects(): Single<RemoteData<List<ProjectJson>>> {
    val skipRelay = BehaviorRelay.createDefault<Int>(0)
    return skipRelay
      .flatMapSingle { cacahueteService.fetchProjects(it) }
      .doOnNext { skipRelay.accept(skipRelay.value!! + it.size) }
      .takeUntil { data -> data.isEmpty() }
      .toList()
      .map<RemoteData<List<ProjectJson>>> { responses -> RemoteData.Success(responses.flatten()) }
      .onErrorReturn { RemoteData.Failure(it) }
  }

  /**
   * The download runs only when the Single is subscribed; an Error response is rethrown so the
   * Single fails, and any other response completes it with Unit.
   */
  private fun blockingDownloadToSingle(blockingDownload: () -> SyncOperationResponse): Single<Unit> {
    return Single.fromCallable {
      when (val response = blockingDownload()) {
        is SyncOperationResponse.Error -> throw response.error
        else -> Unit
      }
    }
  }

  fun syncSyncStatus(projectUid: ProjectUid, isBackground: Boolean) {
    Timber.i(
      "Red Badge - Initiating SyncStatus ProjectSync for project=$projectUid," +
        " isBackground = $isBackground"
    )

    val projectContext = pgFoundationContext.projectContext(projectUid)
    // Signed-out users get no sync; the project context above is still created first.
    if (!preferences.isSignedIn) {
      return
    }

    // Skipped while BRD is running for this project.
    if (brdRunState.getForProject(projectUid)) {
      Timber.d("BRD is running, can't sync status")
      return
    }

    IxleBexApp
      .getApp(context)
      .userComponent
      .userFlags
      .let { ProjectSyncUtilImpl(projectContext.projectSync) }
      .let {
        // Only the sync-status option is synced, as a refresh that sends no notification.
        it.startPartialSync(
          context = context,
          isRefresh = true,
          isBackground = isBackground,
          sendNotification = false,
          syncOption = SyncOption.SYNC_STATUS,
          syncOrigin = ProjectSyncOrigin.GLOBAL_SYNC
        )
      }
  }

  companion object {
    /**
     * Maps each state one to one; only Success has its data changed, with each ProjectJson wrapped
     * in a Project, and Failure keeps its original error.
     */
    @VisibleForTesting
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun transformResponse(
      response: RemoteData<List<ProjectJson>>
    ): RemoteData<List<Project>> {
      return when (response) {
        is RemoteData.Success -> RemoteData.Success(response.data.map { Project(it) })
        is RemoteData.Loading -> RemoteData.Loading()
        is RemoteData.Failure -> RemoteData.Failure(response.e)
        is RemoteData.NotAsked -> RemoteData.NotAsked()
      }
    }
  }
}
