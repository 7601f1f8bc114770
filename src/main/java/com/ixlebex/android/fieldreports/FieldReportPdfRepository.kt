/*
 * Manages the PDF attached to a field report: it copies the stored PDF to a fresh uid-named file
 * for an external viewer, then, on the viewer's response, either deletes that copy or replaces the
 * original's row with the copy and queues it for upload. The request carries the report JSON and
 * the original file's uid and name in a Bundle, and finishPdfOpenRequest reads them back under the
 * companion keys. DAO writes are fire-and-forget on the single scheduler, while reads run on the
 * io scheduler. Local files and thumbnails are removed only when no row still references that
 * project and file uid.
 */
package com.ixlebex.android.fieldreports

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.dmodel.dao.PushItemDao
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.parsers.json.fieldreports.FieldReportMissingFileException
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.room.daos.FieldReportPdfDao
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.pgfoundation.OperationUid
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.UUID
import timber.log.Timber

class FieldReportPdfRepository(
        private val pdfDao: FieldReportPdfDao,
        private val pushItemDao: PushItemDao
) {

    /**
     * Nothing is copied until the Single is subscribed, and the result is delivered on the main
     * thread. If the stored PDF is absent, the Single fails with FieldReportMissingFileException
     * instead of sending the viewer to a missing file.
     */
    fun getPdfOpenRequest(context: Context, instanceJson: FieldReportInstanceJson,
                          title: String, isEditable: Boolean): Single<PdfOpenRequest> {
        val fileSystem = FileSystem(context)
        return pdfDao.fetchByReportUid(instanceJson.uid).subscribeOn(Schedulers.io())
                .map { original ->
                    val originalFileItem = FileItem.newFieldReportFileItem(original.projectUid, original.fileUid)

                    if (!fileSystem.getLocalFile(originalFileItem).exists()) {
                        throw FieldReportMissingFileException("PDF does not exist: ${original.fileName}")
                    }

                    // The random uid names a separate copy, so the viewer edits that copy and the
                    // original stays intact until finishPdfOpenRequest accepts a modified result.
                    val copyRequestContext = UUID.randomUUID().toString()
                    // The copy goes under the instance's projectUid, not the stored row's
                    // projectUid.
                    val copyRequestFileItem = FileItem.newFieldReportFileItem(instanceJson.projectUid, copyRequestContext)

                    try {
                        fileSystem.copyFile(originalFileItem, copyRequestFileItem)
                    } catch (e: IOException) {
                        // The failure is rethrown wrapped, so the Single errors instead of
                        // emitting a request for a copy that was never made.
                        throw RuntimeException(e)
                    }

                    val bundle = Bundle()

                    try {
                        // This JSON is parsed back in finishPdfOpenRequest to rebuild the entity;
                        // a serialization failure errors the Single.
                        bundle.putString(PDF_REQUEST_CONTEXT_INSTANCE_JSON,
                                JsonHelper.getMapper().writeValueAsString(instanceJson))
                    } catch (e: JsonProcessingException) {
                        throw RuntimeException(e)
                    }

                    bundle.putString(PDF_REQUEST_CONTEXT_ORIGINAL_ASSET_UID, original.fileUid)
                    bundle.putString(PDF_REQUEST_CONTEXT_ORIGINAL_ASSET_NAME, original.fileName)

                    PdfOpenRequest(instanceJson.projectUid, copyRequestContext,
                            copyRequestFileItem.relativeFilePath, title, instanceJson.reportDate,
                            isEditable, true, bundle)
                }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Result code 1 means the copy was modified and yields the upload's operation uid. Codes 0 and
     * 2 only delete the copy and return null, and any other code is logged and returns null. Any
     * exception, such as a JSON parse failure, is also logged and returns null.
     */
    fun finishPdfOpenRequest(context: Context, pdfOpenResponse: PdfOpenResponse): OperationUid? {
        val fileSystem = FileSystem(context)

        try {
            when (pdfOpenResponse.resultCode()) {
                0, 2 -> {
                    val pdfFilePathToDelete = pdfOpenResponse.request().relativeFilePath()
                    Timber.v("Deleting unmodified pdf %s", pdfFilePathToDelete)
                    // Only the copy is removed; the original file and its row stay as they were.
                    // The boolean result of delete is ignored.
                    fileSystem.getLocalFile(pdfFilePathToDelete).delete()
                }
                1 -> {
                    Timber.v("Updating modified pdf %s", pdfOpenResponse.request().relativeFilePath())

                    val instanceJson = JsonHelper.getMapper().readValue(
                            pdfOpenResponse.request().requestContext.getString(PDF_REQUEST_CONTEXT_INSTANCE_JSON)
                            , FieldReportInstanceJson::class.java)
                    // Rebuilds the original's entity from the Bundle, with no file URL. The uid
                    // must be present, but the name may be null.
                    val fileToDelete = FieldReportPdfEntity(
                            fileUid = pdfOpenResponse.request().requestContext.getStringNotNull(PDF_REQUEST_CONTEXT_ORIGINAL_ASSET_UID),
                            projectUid = instanceJson.projectUid,
                            fileUrl = null,
                            fileName = pdfOpenResponse.request().requestContext.getString(PDF_REQUEST_CONTEXT_ORIGINAL_ASSET_NAME),
                            reportItemUid = instanceJson.uid)

                    // Replace the original PDF with the edited copy
                    deleteEntityAndFiles(context, fileToDelete)
                    // The new entity keeps the project, name and report uid and takes the
                    // request's item uid as its file uid. Its insert is queued on the same
                    // single-threaded scheduler after the delete above, so it runs after that
                    // delete.
                    val newPgFile = fileToDelete.copy(fileUid = pdfOpenResponse.request().itemUid())

                    // Passing the original uid as previousFileUid lets registerPdf cancel any
                    // upload still pending for the replaced file.
                    return registerPdf(context, instanceJson, newPgFile, true,
                            fileToDelete.fileUid)
                }
                else -> Timber.e(FieldReportException("Unexpected result code ${pdfOpenResponse.resultCode()}"))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * Maps each PDF row of the report to thumbnail fetch args, so an empty list of rows gives an
     * empty list of args.
     */
    fun pdfThumbnailPG(context: Context, reportItemUid: String): Single<List<ResourceFetcher.Args.PG>> {
        return pdfDao.getListByReportUid(reportItemUid).subscribeOn(Schedulers.io())
                .map { pdfs ->
                    pdfs.map { pdf ->
                        ResourceFetcherArgsFactory.createFieldReportPdfThumbArgs(
                                IxleBexApp.getApp(context),
                                pdf)
                    }
                }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Queues the row write without waiting for it, cancels the pending push item for
     * previousFileUid, and returns the operation uid from the push item factory.
     */
    @SuppressLint("CheckResult")
    @Throws(JsonProcessingException::class)
    fun registerPdf(context: Context, fieldReportInstanceJson: FieldReportInstanceJson,
                    newPdfEntity: FieldReportPdfEntity, isNewFile: Boolean,
                    previousFileUid: String? = null): OperationUid {
        Timber.v("Registering PDF %s on instance %s", newPdfEntity.fileUid, fieldReportInstanceJson.uid)
        // Schedulers.single runs these writes one at a time in the order they were submitted.
        Observable.just(newPdfEntity).subscribeOn(Schedulers.single()).doOnNext { pf -> pdfDao.insertOrUpdate(pf) }.subscribe()

        // Cancel the pending push item of the replaced file
        pushItemDao.fetchAll().first(emptyList()).subscribe { pushItems ->
            for (pushItem in pushItems) {
                // Only the first push item with a matching destUid triggers the delete, but that
                // delete removes every push row whose dest column equals that uid.
                if (pushItem.destUid == previousFileUid) {
                    CrudMapper(context, PushItem.EMPTY).delete(SqlQuery.withWhere(BasicSelection.`is`("dest", pushItem.destUid)))
                    break
                }
            }
        }

        // isNewFile picks between queueing the file as a new addition and registering it as an
        // existing file.
        return if (isNewFile) {
            IxleBexApp.getApp(context).pushItemFactory.addFieldReportFile(fieldReportInstanceJson, newPdfEntity.fileUid)
        } else {
            IxleBexApp.getApp(context).pushItemFactory.registerExistingFieldReportFile(fieldReportInstanceJson, newPdfEntity.fileUid)
        }
    }

    /**
     * Writes the row the same way as registerPdf, but neither cancels nor queues any push item.
     */
    fun registerPdfFormFile(context: Context, newPdfEntity: FieldReportPdfEntity): Unit {
        Observable.just(newPdfEntity).subscribeOn(Schedulers.single()).doOnNext { pf -> pdfDao.insertOrUpdate(pf) }.subscribe()

    }

    /**
     * Emits the report's PDF row on the main thread.
     */
    fun getPdfEntity(reportItemUid: String): Single<FieldReportPdfEntity> {
        return pdfDao.fetchByReportUid(reportItemUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun deleteEntityAndFiles(context: Context, fieldReportPdf: FieldReportPdfEntity) {
        // Deletes by reportItemUid, so every PDF row of the report is removed, not only the row
        // for this file.
        Observable.just(fieldReportPdf).subscribeOn(Schedulers.single()).doOnNext { fpdf -> pdfDao.delete(fpdf.reportItemUid) }.subscribe()
        deleteLocalFilesIfUnreferenced(context, fieldReportPdf)
    }

    fun deleteLocalFilesIfUnreferenced(context: Context, fieldReportPdf: FieldReportPdfEntity) {
        //If there are no remaining references to this file, delete it
        val fileSystem = FileSystem(context.applicationContext)

        // Only the first emission is checked. The PDF and its thumbnail are deleted only if that
        // list is empty, meaning no row in the project still points to this file uid.
        pdfDao.fetchByProjectUidAndFileUid(fieldReportPdf.projectUid, fieldReportPdf.fileUid).take(1)
                .filter { it.isEmpty() }.observeOn(Schedulers.io()).doOnNext {
                    val localFile = FileItem.newFieldReportFileItem(fieldReportPdf.projectUid, fieldReportPdf.fileUid)
                    val localThumbFile = FileItem.newFieldReportThumbnailItem(fieldReportPdf.projectUid, fieldReportPdf.fileUid)
                    fileSystem.delete(localFile)
                    fileSystem.delete(localThumbFile)
                }
                .subscribe()
    }

    /**
     * These keys link the Bundle written in getPdfOpenRequest to the values read in
     * finishPdfOpenRequest.
     */
    companion object {
        const val PDF_REQUEST_CONTEXT_INSTANCE_JSON = "pdf_request_context_instance_json"

        const val PDF_REQUEST_CONTEXT_ORIGINAL_ASSET_UID = "pdf_request_context_original_asset_uid"
        const val PDF_REQUEST_CONTEXT_ORIGINAL_ASSET_NAME = "pdf_request_context_original_asset_name"
    }
}
