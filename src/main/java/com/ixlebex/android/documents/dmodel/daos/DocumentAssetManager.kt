/*
 * Keeps local document files and stored document rows in step when a set of documents is saved for
 * a project. It first loads the stored rows for the incoming file-type documents and deletes the
 * local source file of each one whose storage key has changed. Only then does it upsert every
 * incoming document. Its database, repository and file system helpers are created lazily from the
 * context, and the lookup blocks the calling thread.
 */
package com.ixlebex.android.documents.dmodel.daos

import android.annotation.SuppressLint
import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.documents.extensions.getSourceFileItem
import com.ixlebex.android.documents.extensions.toDisk
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.repository.DocumentRepository
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class DocumentAssetManager(private val context: Context) {
    private val fileSystem: FileSystem by lazy {
        FileSystem(context)
    }

    private val documentDao: DocumentDao by lazy {
        IxleBexApp.getApp(context).pgDatabase.documentDao
    }

    private val documentRepo: DocumentRepository by lazy {
        DocumentRepository(documentDao)
    }

    @JvmOverloads
    fun updateAssets(projectUid: String, documents: Collection<Document>, forceDeleted: Boolean = false) {
        // first check for outdated assets
        val uidToAttachment = documents
            .filter { it.type == Document.Type.FILE }
            .associateBy { it.uid }
        // This must run before the upsert, because afterwards the stored rows would already hold
        // the new keys and no change could be seen.
        deleteOutdatedDocumentAssets(projectUid, uidToAttachment)

        documentDao.insertOrUpdate(documents.map { it.toDisk(forceDeleted) })
    }

    @SuppressLint("CheckResult")
    private fun deleteOutdatedDocumentAssets(projectUid: String, uidToAttachment: Map<String, Document>) {
        // Blocks until the first emission, running the query on the io scheduler. blockingGet
        // throws if the stream fails or, through firstOrError, completes without emitting.
        val previousDocuments = documentRepo.getByUids(projectUid, uidToAttachment.keys.toList())
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .blockingGet()

        for (currentAttachment in previousDocuments) {
            val newAttachment = uidToAttachment[currentAttachment.uid]
            val currentAssetKey = currentAttachment.s3Key
            Timber.tag("DocSync").d("deleteOutdatedDocumentAssets: checking ${currentAttachment.uid}; current s3Key=$currentAssetKey new s3key=${newAttachment?.s3Key}")

            // A file is deleted only if the document is still present, had a non-empty old key and
            // that key differs from the new one. For example, old "k1" and new "k2" deletes, an
            // old null key keeps the file, and old "k1" with a new null key deletes.
            if (newAttachment != null
                && !currentAssetKey.isNullOrEmpty()
                && currentAssetKey != newAttachment.s3Key
            ) {
                Timber.tag("DocSync").d("deleteOutdatedDocumentAssets: deleting ${currentAttachment.getSourceFileItem()}")
                // The path is built from the stored row's project uid, uid and source name, so the
                // old file is the one removed.
                fileSystem.delete(currentAttachment.getSourceFileItem())
            }
        }
    }
}
