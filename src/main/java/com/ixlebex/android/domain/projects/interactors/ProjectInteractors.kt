package com.ixlebex.android.domain.projects.interactors

import android.content.Context
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.BuildProjectModel
import com.ixlebex.android.domain.projects.BinaryDownloadProgress
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.dirtyOrMissingSyncStateKeys
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.flowableChange
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.combineLatest
import kotlin.math.roundToInt

object ProjectInteractors {

  /**
   * Provides a function that fetches the [ProjectMode] of the [ProjectUid] given
   */
  val provideGetProjectModeViaPGFContext = { pgFoundationContext: PGFoundationContext ->
    fun(projectUid: ProjectUid): ProjectMode =
        pgFoundationContext
            .projectContext(projectUid)
            .projectType
            .toProjectMode()
  }

  /**
   * Provides a function returning the [ProjectMode] of the given [ProjectContext].
   * The [ProjectUid] passed to the returned function is ignored.
   */
  val provideGetProjectModeViaProjectContext = { projectContext: ProjectContext ->
    fun(_: ProjectUid): ProjectMode =
        projectContext
            .projectType
            .toProjectMode()
  }

  /**
   * Provides a function emitting the dirty or missing sync state keys of a project
   * each time its dirty sync state keys change
   */
  val provideGetDirtyToken = { pgFoundationContext: PGFoundationContext ->
    fun(projectUid: ProjectUid): Flowable<List<DownloadSyncStateKey>> =
        pgFoundationContext
            .projectContext(projectUid)
            .objectRepository.projectDownloadSyncStateRepository
            .fetchDirtySyncStateKeys()
            .flowableChange()
            .map {
              // The change payload is ignored, and the full set of dirty or missing keys is
              // re-read on each change.
              pgFoundationContext
                  .projectContext(projectUid)
                  .dirtyOrMissingSyncStateKeys()
            }
  }

  /**
   * Provides a function returning the size of a project's database file.
   */
  val provideGetProjectsDbSize = { context: Context, pgFoundationContext: PGFoundationContext ->
    fun(projectUid: ProjectUid): Long {
      val projectCtx = pgFoundationContext.projectContext(projectUid)
      // The project's database file is resolved in the app's database directory. File.length()
      // gives 0 if the file does not exist.
      return context.getDatabasePath(projectCtx.projectDbFileName).length()
    }
  }

  /**
   * Provides an interactor that hydrates a [List] of [BuildProjectModel]s
   */
  val provideGetLocalAcsProjects = { appMode: AppMode,
    projectListRepo: ProjectListRepository,
    getDirtyToken: (ProjectUid) -> Flowable<List<DownloadSyncStateKey>>,
    isProjectOnDevice: (ProjectUid) -> Boolean,
    scheduler: Scheduler ->
    when (appMode) {
      AppMode.IXLEBEX  -> emptyRedBadgeImplementation
      AppMode.ACS_UNIFIED -> acsModeRedBadgeImplementationFactory(
          projectListRepo,
          getDirtyToken,
          isProjectOnDevice,
          scheduler
      )
    }
  }

  /**
   * IxleBex mode shows no red badges, so it emits one empty success and completes.
   */
  internal val emptyRedBadgeImplementation = {
    Flowable.just<RemoteData<List<BuildProjectModel>>>(RemoteData.Success(emptyList<BuildProjectModel>()))
  }

  internal val acsModeRedBadgeImplementationFactory = { projectListRepository: ProjectListRepository,
    getDirtyToken: (ProjectUid) -> Flowable<List<DownloadSyncStateKey>>,
    isProjectOnDevice: (ProjectUid) -> Boolean,
    scheduler: Scheduler ->
    {
      // switchMap drops the previous project list's dirty-key subscriptions whenever the list
      // changes. An error anywhere becomes a single Failure, and the stream then completes.
      projectListRepository.projectListWithVersion()
          .flowableList(scheduler)
          .distinctUntilChanged()
          .switchMap { projects ->
            hasDirtyTokenFlowables(projects.map { it.uid }, getDirtyToken, isProjectOnDevice)
                .distinctUntilChanged()
                .map<RemoteData<List<BuildProjectModel>>> { tokenMap ->
                  RemoteData.Success(
                      projects.map { project ->
                        BuildProjectModel(project, tokenMap.map[project.uid.uidString] ?: emptyList())
                      }
                  )
                }
          }
          .onErrorReturn { RemoteData.Failure(it) }
    }
  }

  /**
   * Provides an interactor that returns Project's [BinaryDownloadProgress]
   */
  val provideGetProjectBinaryDownloadProgress = {
    projectMode: ProjectMode,
    pgfContext: PGFoundationContext ->
    { projectUid: ProjectUid ->
      when (projectMode) {
        ProjectMode.BUILD -> mapToBinaryDownloadProgress(pgfProgressProvider(pgfContext))(projectUid)
        // The IxleBex provider always emits None, which maps to Inactive, so the download warning
        // never shows in this mode.
        ProjectMode.IXLEBEX -> mapToBinaryDownloadProgress(
            ixlebexProgressProvider
        )(projectUid)
      }
    }
  }

  /**
   * Check if the project with the provided [ProjectUid] is on this device
   * And if there are binary files still downloading and Download warning flag is turned on
   *
   * @param isProjectOnDevice Function which determines if a project is on the current device
   *
   * @return true if the project is on the device AND binary download warning flag is on AND progress is Active
   */
  val provideGetShouldShowBinaryDownloadWarning = {
    isProjectOnDevice: (ProjectUid) -> Boolean,
    showBinaryDownloadWarning: () -> Boolean,
    _: LocalFlags,
    pgfContext: PGFoundationContext,
    ioScheduler: Scheduler ->
    { projectUid: ProjectUid, projectMode: ProjectMode ->
      isProjectOnDevice(projectUid) &&
          showBinaryDownloadWarning() &&
          provideGetProjectBinaryDownloadProgress(projectMode, pgfContext)(projectUid)
              .firstOrError()
              .subscribeOn(ioScheduler)
              .blockingGet() is BinaryDownloadProgress.Active
    }
  }

  /**
   * Function that converts getBinaryDownloadProgress to a [Flowable]
   * of [BinaryDownloadProgress] (inactive or interval(0, 100)
   */
  internal val mapToBinaryDownloadProgress: ((ProjectUid) -> Flowable<Optional<Double>>) -> (ProjectUid) -> Flowable<BinaryDownloadProgress> =
      {
        getBinaryDownloadProgress: (ProjectUid) -> Flowable<Optional<Double>> ->
        { projectUid: ProjectUid ->
          getBinaryDownloadProgress(projectUid)
              .map { binaryDownloadProgress ->
                when (binaryDownloadProgress) {
                  is Optional.Some -> {
                    // Only progress strictly between 0 and 1 counts as Active. Exactly 0 (not
                    // started) and 1 (finished) are both Inactive.
                    if (binaryDownloadProgress.item > 0 && binaryDownloadProgress.item < 1) {
                      // Fraction becomes a whole percentage, e.g. 0.456 * 100 = 45.6, which rounds
                      // to 46.
                      val progressPercentage = (binaryDownloadProgress.item * 100).roundToInt()
                      BinaryDownloadProgress.Active(
                          progressPercentage
                      )
                    } else {
                      BinaryDownloadProgress.Inactive
                    }
                  }
                  is Optional.None -> BinaryDownloadProgress.Inactive
                }
              }
        }
      }

  /**
   * Function returning PGF binary download progress
   */
  internal val pgfProgressProvider: (PGFoundationContext) -> (ProjectUid) -> Flowable<Optional<Double>> =
      { pgFoundationContext: PGFoundationContext ->
        { projectUid ->
          val downloader = pgFoundationContext.projectContext(projectUid).binaryResourceDownloader!!
          // Progress is read once per call. Flowable.just emits this single snapshot and no later
          // updates.
          val downloadProgress = downloader.progressForAllTypes()
          Flowable.just(Optional.Some(downloadProgress.completedPercentage()))
        }
      }

  /**
   * Function returning IxleBex binary download progress
   */
  internal val ixlebexProgressProvider: (ProjectUid) -> Flowable<Optional<Double>> =
      {
        Flowable.just(Optional.None)
      }

  /**
   * Check which projects are dirty
   *
   * @param uids Project unique ids
   * @param getDirtyToken Function that returns the filtered tokens for given [ProjectUid]
   * @param isProjectOnDevice Function which determines if a project is on the current device
   */
  internal fun hasDirtyTokenFlowables(uids: List<ProjectUid>, getDirtyToken: (ProjectUid) -> Flowable<List<DownloadSyncStateKey>>, isProjectOnDevice: (ProjectUid) -> Boolean): Flowable<TokenMap> {
    // RxJava's combineLatest over zero sources completes without emitting, so an empty map is
    // emitted directly and the project list still gets a value.
    if (uids.isEmpty()) {
      return Flowable.just(TokenMap(emptyMap()))
    }
    // Only projects on this device get dirty-key streams. Others are absent from the map and end
    // up with an empty key list.
    val projectUids = uids.filter(isProjectOnDevice)
    if (projectUids.isEmpty()) {
      return Flowable.just(TokenMap(emptyMap()))
    }
    // Combined output appears only after every on-device project's dirty-key stream has emitted at
    // least once. Each inner stream pairs the project's uid string with its latest keys, and the
    // pairs become the map, keyed by uid string.
    return Flowable.combineLatest(
        projectUids.map { Flowable.just(it.uidString).combineLatest(getDirtyToken(it)) }
            .toTypedArray()
    )
    { rawData ->
      TokenMap(
          hashMapOf(
              *((rawData.toList() as? List<Pair<String, List<DownloadSyncStateKey>>>) ?: emptyList())
                  .toTypedArray()
          )
      )
    }
  }

  /**
   * Keys are ProjectUid.uidString values, matching the lookup done when building
   * BuildProjectModel.
   */
  internal data class TokenMap(val map: Map<String, List<DownloadSyncStateKey>>)
}
