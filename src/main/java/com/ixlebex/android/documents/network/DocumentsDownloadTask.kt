/*
 * Syncs one project's documents by running the repository's document sync to completion on the
 * calling thread. For each successful response it replaces the local version rows for deleted
 * documents and stores every version of the current documents. It then refreshes their assets and,
 * if enabled, queues their binary downloads. Sync failures are logged and rethrown from execute,
 * so the caller sees them as an exception.
 */
package com.ixlebex.android.documents.network

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.documents.dmodel.daos.DocumentAssetManager
import com.ixlebex.android.documents.extensions.toDisk
import com.ixlebex.android.documents.room.daos.DocumentVersionDao
import com.ixlebex.android.documents.room.entities.DocumentVersionEntity
import com.ixlebex.android.domain.documents.model.DocumentSyncData
import com.ixlebex.android.domain.sync.SyncRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.gateway.ApiSyncGateway
import com.ixlebex.android.helpers.SubmitResourceDownload
import com.ixlebex.android.local.DiskSyncRepositories
import com.ixlebex.android.local.SyncTokenRepository
import com.ixlebex.android.nettasks.BaseDownloadTask
import timber.log.Timber

/**
 * Task to handle syncing of Document data
 */
class DocumentsDownloadTask(
  private val app: IxleBexApp,
  private val projectUid: String,
  private val apiSyncGateway: ApiSyncGateway,
  private val shouldDownloadBinaries: Boolean,
  private val isBackground: Boolean
) : BaseDownloadTask() {

  /**
   * Built on first use inside execute. Cancellation is passed as a lambda, so the repository reads
   * isCancelled each time it checks rather than a value fixed at construction.
   */
  private val syncRepo by lazy {
    SyncRepository(
      apiSyncGateway,
      DiskSyncRepositories(app),
      SyncTokenRepository(app.pgDatabase.syncTokenDao),
      { isCancelled }
    )
  }

  override fun execute() {

    // blockingLast waits for the stream to finish and keeps only the final result. Each success
    // response is written to the database before its downloads are handled, and the other states
    // are mapped to their Unit-typed form.
    val data = syncRepo.syncDocuments(projectUid = projectUid) { _, remoteResponse ->
      when (remoteResponse) {
        is RemoteData.Success -> {
          val docSyncData = remoteResponse.data
          Timber.tag("DocSync").d("updating doc version database")
          updateDocumentVersionDatabase(docSyncData)
          Timber.tag("DocSync").d("handling resource downloads")
          handleResourceDownloads(docSyncData)
          RemoteData.Success(Unit)
        }
        is RemoteData.Failure -> RemoteData.Failure(remoteResponse.e)
        is RemoteData.Loading -> RemoteData.Loading()
        is RemoteData.NotAsked -> RemoteData.NotAsked()
      }
    }.blockingLast()

    // Only a final Failure stops the task with an exception; a final Loading or NotAsked ends
    // silently.
    when (data) {
      is RemoteData.Success -> {
        Timber.i("Successfully synced Documents for project with uid: $projectUid")
      }
      is RemoteData.Failure -> {
        Timber.i(data.e, "Failed to complete Documents for project with uid: $projectUid")
        throw data.e
      }
      else -> {}
    }
  }

  private fun updateDocumentVersionDatabase(response: DocumentSyncData) {
    // Deletes in batches of 800 uids to keep each IN list within SQLite's default limit of 999
    // bound parameters; for example, 2000 uids run three deletes of 800, 800 and 400.
    response.deleted.chunked(800).forEach {
      documentVersionDao.deleteByDocumentUid(it)
    }.also {
      Timber.tag("DocSync")
        .d("updateDocumentVersionDatabase: deleted ${response.deleted}")
    }

    // Flattens every version of every current document into one list and writes it in a single
    // insertOrUpdate call.
    val docversions = mutableListOf<DocumentVersionEntity>().apply {
      response.current.map { document ->
        document.versions.map { documentVersion ->
          documentVersion.toDisk()
        }.also { addAll(it) }
      }
    }.also { documentVersionDao.insertOrUpdate(it) }
    Timber.tag("DocSync")
      .d("updateDocumentVersionDatabase: inserted ${docversions.joinToString("\n")}")
  }

  /**
   * Assets are updated for all current documents whatever the flag is; takeIf yields null when
   * shouldDownloadBinaries is false, which skips the download.
   */
  private fun handleResourceDownloads(response: DocumentSyncData) {
    response.current.also { docs ->
      DocumentAssetManager(app).updateAssets(projectUid, docs)
    }.takeIf { shouldDownloadBinaries }?.also { docs ->
      SubmitResourceDownload(IxleBexApp.getApp(app)).downloadDocuments(
        documents = docs,
        priority = if (isBackground) {
          5
        } else {
          null
        }
      )
    }
  }

  private val documentVersionDao: DocumentVersionDao
    get() = app.pgDatabase.documentVersionDao
}
