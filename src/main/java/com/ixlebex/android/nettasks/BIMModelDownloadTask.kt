/*
 * Syncs a project's BIM model records from the API into the local database and then fetches their
 * files. execute pages through sync responses until the server reports no more data; each page
 * writes model and binding rows and advances the stored sync token. It then reads the project's
 * current models once, submits one download per model, deletes each model's zip once the resource
 * fetcher emits that model's file, and finally removes files of stale models. Cancellation is
 * checked only between the blocking stages. The later stages subscribe to Rx streams and log
 * errors instead of throwing.
 */
package com.ixlebex.android.nettasks

import android.annotation.SuppressLint
import android.preference.PreferenceManager

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toEntity
import com.ixlebex.android.helpers.SubmitResourceDownload
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.bim.BimModelsSyncResponse
import com.ixlebex.android.parsers.json.bim.toBimModelBidingEntity
import com.ixlebex.android.parsers.json.bim.toBimModelEntity
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.room.daos.BimModelDao
import com.ixlebex.android.room.entities.BimModelEntity
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Observable

import java.io.IOException

import timber.log.Timber

/**
 * Download Task class for lgc BIM Model API
 */
class BIMModelDownloadTask @JvmOverloads constructor(
  val app: IxleBexApp,
  val isBackground: Boolean,
  private val projectUid: String,
  private val cApiService: CApiService = app.environmentComponent.capi,
  private val bimModelDao: BimModelDao = app.pgDatabase.bimModelDao,
  private val tokenRepo: SyncTokenPreferences = SyncTokenPreferences(projectUid,
      PreferenceManager.getDefaultSharedPreferences(app), Preferences.TOKEN.BIM_MODELS_SYNC_TOKEN),
  private val downloader: SubmitResourceDownload = SubmitResourceDownload(app),
  private val resourceFetcher: ResourceFetcher = ResourceFetcher(app),
  private val fileSystem: FileSystem = FileSystem(app),
  private val projectRepo: ProjectRepository = PGProjectRepository(app)
) : BaseDownloadTask() {

  @SuppressLint("CheckResult")
  @Throws(IOException::class)
  override fun execute() {
    /*

    Data Flow:

    1) Fetch sync metadata from the API
      1a) Update the current sync token
      1b) Use the sync metadata to populate the entities in the database
    2) Submit downloads for the BIM models

     */

    if (isCancelled) {
      return
    }
    // Each pass fetches with the stored token, and processResponse saves the next token before
    // returning moreData, so the following fetch continues from there. For example, two pages with
    // moreData true and then false make exactly two fetches.
    while (processResponse(fetchResponse())) {

      if (isCancelled) {
        return
      }
    }

    // blockingFirst takes only the first list emitted, so later database changes are not seen by
    // this run.
    val bimModels = bimModelDao.getCurrentModelsForProject(projectUid).blockingFirst()

    if (isCancelled) {
      return
    }

    bimModels.forEach { model ->

      // Submit a BIM model download
      submitBIMModelDownload(model)
    }

    // Wait for extraction to complete!
    // Once all downloads are complete, delete the original zip archives
    waitForBIMModelExtractionToDeleteArchives(bimModels)

    // Runs after downloads and the wait were submitted, removing files only for models the DAO
    // reports as stale.
    deleteOutdatedModels()
  }

  @Throws(IOException::class)
  private fun fetchResponse(): BimModelsSyncResponse {

    tokenRepo.currentSyncToken

    // A missing token is sent as an empty string.
    return cApiService.getBimModelData(projectUid, tokenRepo.currentSyncToken ?: "").blockingFirst()
  }

  private fun processResponse(response: BimModelsSyncResponse): Boolean {

    Timber.d("Response: %s (%s)", response.data.size, response.data.map { it.uid })

    response.data.forEach { schema ->

      bimModelDao.insertOrUpdateModels(schema.toBimModelEntity())
      // Each mapping entry becomes one binding row keyed by this project, the schema's uid and the
      // entry key.
      schema.mapping.forEach { (eType, binding) ->

        bimModelDao.insertBinding(
            binding.toBimModelBidingEntity(projectUid, schema.uid, eType)
        )
      }
    }

    // The token advances only after every row of the page is written. If a DAO call throws
    // mid-page, the old token stays stored and the same page is requested again on the next run.
    tokenRepo.updateSyncToken(response.nextSyncToken)

    return response.moreData
  }

  @SuppressLint("CheckResult")
  private fun submitBIMModelDownload(model: BimModelEntity) {
    Timber.v("Submitting download request for BIM model of project %s, model: %s", projectUid, model)

    // The map raises an error when the project row is absent, which reaches the error callback
    // below and is logged instead of thrown from execute.
    val projectSingle = projectRepo.getProjectWithUid(projectUid).map {
      when (it) {
        Optional.None -> error("Expected Project not in the database: $projectUid")
        is Optional.Some -> it.item
      }
    }

    // Only IxleBex projects get a download. The priority-like argument is 5 when running in the
    // background and 3 otherwise.
    projectSingle.subscribe({ project ->
      when (project) {
        is ProjectModel.IxleBex -> downloader.downloadBIMModel(
            project.toEntity(),
            model,
            if (isBackground) 5 else 3
        )
        is ProjectModel.Build -> {
          Timber.d("BIM Model downloads for ACS projects not configured.")
        }
      }
    }, { error ->
      Timber.e(error, "Error submitting BIM model download for project %s", projectUid)
    })
  }

  @SuppressLint("CheckResult")
  private fun waitForBIMModelExtractionToDeleteArchives(modelsNeeded: Collection<BimModelEntity>) {
    // An empty list returns before any project lookup or subscription.
    if (modelsNeeded.isEmpty()) {
      return
    }

    Timber.d("Waiting for %s", modelsNeeded)

    val projectSingle = projectRepo.getProjectWithUid(projectUid).map {
      when (it) {
        Optional.None -> error("Expected Project not in the database: $projectUid")
        is Optional.Some -> it.item
      }
    }

    // Each file fetch is mapped back to its model so the subscriber knows which zip to delete. The
    // merge lets models finish in any order. Build projects yield an empty stream, so none of
    // their zips are deleted.
    projectSingle.toObservable().flatMap { project ->
      when (project) {
        is ProjectModel.IxleBex ->
          Observable.merge(modelsNeeded.map { model ->
            resourceFetcher.getFile(
                ResourceFetcherArgsFactory.createBimModelArgs(
                    app,
                    isBackground,
                    project.toEntity(),
                    model
                )
            ).map { model }
          })
        is ProjectModel.Build -> {
          Observable.empty()
        }
      }
    }.subscribe(
        {

          // Deletes only the archive. The extracted model directory is kept.
          fileSystem.delete(FileItem.newBIMModelZipItem(projectUid, it.uid))

        },
        { error ->
          Timber.e(error, "Error extracting BIM model for project %s", projectUid)
        }
    )
  }

  @SuppressLint("CheckResult")
  private fun deleteOutdatedModels() {

    // take(1) ends the subscription after the first stale list instead of following later
    // emissions. Both the zip and the extracted directory of each stale model are removed.
    bimModelDao.getStaleModelsForProject(projectUid)
        .take(1)
        .subscribe(
        { models ->
          models.forEach { model ->

            Timber.d("Removing outdated model: %s", model)

            // Remove zip
            fileSystem.deleteRecursive(FileItem.newBIMModelZipItem(projectUid, model.uid))

            // Remove extracted model dir
            fileSystem.deleteRecursive(FileItem.newBIMModelItem(projectUid, model.uid))
          }
        },
        { error ->
          Timber.e(error, "foobarbaz")
        })
  }
}
