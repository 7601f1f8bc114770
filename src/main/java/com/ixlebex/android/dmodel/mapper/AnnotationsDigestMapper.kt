/*
 * Turns an annotation sync response into one batch of content provider operations for a single
 * project and applies it. save either wipes the project's annotations and layers or deletes only
 * the listed and changed ones, then upserts photos directly through the repository and queues
 * annotation and layer inserts behind the deletions. Photo writes, and the photo hiding in
 * deleteAllOps, happen when called, outside the batch, so they stay in place if applyBatch later
 * throws. Every delete built here is scoped by the mapper's projectUid.
 */
package com.ixlebex.android.dmodel.mapper

import android.content.ContentProviderOperation
import android.content.Context
import android.content.OperationApplicationException
import android.net.Uri
import android.os.RemoteException
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.dmodel.AnnotationLayer
import com.ixlebex.android.dmodel.BareAnnotation
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.parsers.json.annotations.AnnotationsSyncResponse

class AnnotationsDigestMapper(private val context: Context,
                              private val projectUid: String,
                              private val photoRepository: PhotoRepository) {

    @Throws(OperationApplicationException::class, RemoteException::class)
    fun save(response: AnnotationsSyncResponse) {
        // Deletions are added before insertions because applyBatch runs operations in list order,
        // so layers of current annotations are removed before being re-added from the response.
        val ops = mutableListOf<ContentProviderOperation>()

        when(response.forceRefresh) {
            // A forced refresh discards every stored annotation and layer of the project instead
            // of using the deleted list.
            true -> ops.addAll(deleteAllOps())
            false -> {
                ops.addAll(annotationDeletionOps(response.deleted.annotations))
                // Layers of current annotations are deleted as well, because layersInsertionOps
                // rebuilds their layer rows from the response.
                ops.addAll(layersDeletionOps(response.current.annotations.values, response.deleted.annotations))
            }
        }

        // Runs immediately, before the batch below is applied.
        photoRepository.insertOrUpdateWithoutPush(response.current.photos.values)
        ops.addAll(annotationInsertionOps(response.current.annotations.values))
        ops.addAll(layersInsertionOps(response.current.annotations.values))

        // applyBatch takes an ArrayList, hence the copy; the whole list is sent to the provider
        // under this authority in a single call.
        context.contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", ArrayList(ops))
    }

    /**
     * Returns one delete for each of the two tables, both filtered by project_uid; as a side
     * effect it hides project photos right away, not through the returned ops.
     */
    fun deleteAllOps(): Collection<ContentProviderOperation> {
        val ops = mutableListOf<ContentProviderOperation>()
        val selection = BasicSelection.`is`("project_uid", projectUid)

        listOf(Annotation.CONTENT_URI,
               AnnotationLayer.CONTENT_URI).forEach {
            ops.add(ContentProviderOperation.newDelete(it)
                        .withSelection(selection.query(), selection.args())
                        .build()
            )
        }

        // Hide all project photos except those attached to issues that are not stamp based.
        val projectIssues = CrudMapper(context, Issue.EMPTY)
                .getAll(SqlQuery.withWhere(
                        BasicConjunction.and(
                                BasicSelection.`is`("project_uid", projectUid))))!!
                .filter { !it.isStampBased }
        // Collects every photo uid of the non-stamp-based issues, keeping duplicates.
        val photoUidsToSpare = mutableListOf<String>().apply { projectIssues.forEach { addAll(it.photoUids) } }
        photoRepository.markAsHiddenExcludingUids(photoUidsToSpare)

        return ops
    }

    private fun annotationDeletionOps(deletedAnnotationUids: Collection<String>): Collection<ContentProviderOperation> {
        // Delete annotations where uid is one of deleted uids.
        return deletionWithUidsOps(Annotation.CONTENT_URI, "uid", deletedAnnotationUids)
    }

    private fun annotationInsertionOps(currentAnnotations: Collection<BareAnnotation>): Collection<ContentProviderOperation> {
        return currentAnnotations.map {
            ContentProviderOperation.newInsert(Annotation.CONTENT_URI)
                    .withValues(it.toContentValues())
                    .build()
        }
    }

    // Deletes all layers for annotation uids in response.deleted and response.current annotations.
    private fun layersDeletionOps(currentAnnotations: Collection<BareAnnotation>,
                                  deletedAnnotationUids: Collection<String>): Collection<ContentProviderOperation> {

        // Current uids come first, then deleted uids; duplicates are not removed.
        val allAnnotationUids = mutableListOf<String>().apply {
            currentAnnotations.forEach { add(it.uid) }
            addAll(deletedAnnotationUids)
        }

        // Chunks of 800 uids keep each delete at 801 bound arguments (the uids plus the project
        // uid); 2,000 uids give chunks of 800, 800 and 400, so three delete ops. An empty uid list
        // yields no ops.
        return allAnnotationUids.chunked(800).map {
            val selection = BasicConjunction.and(
                    BasicSelection.`is`("project_uid", projectUid),
                    // Delete layers where annotation uid is one of all uids.
                    BasicSelection.isOneOf("ann_uid", it))
            ContentProviderOperation.newDelete(AnnotationLayer.CONTENT_URI)
                    .withSelection(selection.query(), selection.args())
                    .build()
        }
    }

    /**
     * Emits one insert per layer name of each annotation, using the annotation's own projectUid
     * rather than the mapper's.
     */
    private fun layersInsertionOps(currentAnnotations: Collection<BareAnnotation>): Collection<ContentProviderOperation> {
        val ops = mutableListOf<ContentProviderOperation>()

        currentAnnotations.forEach { annotation ->
            annotation.layers
                    .map { layerName -> AnnotationLayer(annotation.projectUid, annotation.uid, layerName) }
                    .forEach { layer ->
                        ops.add(ContentProviderOperation.newInsert(layer.contentUri)
                                        .withValues(layer.toContentValues())
                                        .build())
                    }
        }

        return ops
    }

    private fun deletionWithUidsOps(uri: Uri,
                                    uidColumn: String,
                                    uids: Collection<String>): Collection<ContentProviderOperation> {

        // An empty uid collection short-circuits to no operations.
        return when (uids.isNotEmpty()) {
            false -> listOf()
            true -> {
                val batchedUids = uids.chunked(800)
                batchedUids.map {
                    val selection = BasicConjunction.and(
                            BasicSelection.`is`("project_uid", projectUid),
                            BasicSelection.isOneOf(uidColumn, it))
                    ContentProviderOperation.newDelete(uri)
                            .withSelection(selection.query(), selection.args())
                            .build()
                }
            }
        }
    }
}
