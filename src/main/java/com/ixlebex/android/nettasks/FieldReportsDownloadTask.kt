/*
 * Syncs field report types and then field report instances for one project, page by page, writing
 * each page into the local database and queueing the files the page refers to for download.
 * execute runs the two loops in that order and then sends their start and end times to analytics.
 * Each loop in downloadAndSave fetches a page with the stored sync token, applies it through
 * updateDb, stores the page's nextSyncToken, hands the page to downloadResources, and repeats
 * while hasData reports more. Project mode and feature flags choose the endpoint version and which
 * file download path runs.
 */
package com.ixlebex.android.nettasks

import android.text.TextUtils
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.toEntity
import com.ixlebex.android.fieldreports.FieldReportPdfRepository
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.helpers.SubmitResourceDownload
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.FieldReportInstancesSyncResponseJson
import com.ixlebex.android.io.json.fieldreports.FieldReportItem
import com.ixlebex.android.io.json.fieldreports.FieldReportSyncResponseJson
import com.ixlebex.android.io.json.fieldreports.FieldReportTypeJson
import com.ixlebex.android.io.json.fieldreports.FieldReportTypesSyncResponseJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Runs one sync pass for the project given by projectUid; isBackground only changes the priority
 * passed to the native file download path.
 */
class FieldReportsDownloadTask(
        private val app: IxleBexApp,
        private val apiService: CacahueteService,
        private val projectUid: String,
        private val isBackground: Boolean
) : BaseDownloadTask() {

    /**
     * These four fields each look up the project component by projectUid and keep one of its
     * parts.
     */
    private val fieldReportAnalytics = app.getProjectComponent(ProjectUid(projectUid)).analytics.fieldReport
    private val binaryResourceDownloader = app.getProjectComponent(ProjectUid(projectUid)).binaryResourceDownloader
    private val projectFlags = app.getProjectComponent(ProjectUid(projectUid)).projectFlags
    private val projectMode = app.getProjectComponent(ProjectUid(projectUid)).projectMode
    private val referenceDao = app.daoFactory.referenceDao
    private val pdfDao = app.pgDatabase.fieldReportPdfDao
    /**
     * Created on first use; only the instance path reads it, to clean up files of PDF rows removed
     * in updateDb.
     */
    private val fieldReportPdfRepository: FieldReportPdfRepository by lazy {
        FieldReportPdfRepository(
            pdfDao,
            app.daoFactory.pushItemDao
        )
    }
    private val fieldReportInstanceDao = app.pgDatabase.fieldReportInstanceDao
    private val fieldReportTypeDao = app.pgDatabase.fieldReportTypeDao

    private val weatherRelationshipDao = app.pgDatabase.weatherRelationshipDao
    private val dailyWeatherDao = app.pgDatabase.dailyWeatherDao
    private val pgfValuesRowDao = app.pgDatabase.pgfValuesRowDao

    /**
     * Types and instances keep separate sync tokens under the same project, so each loop resumes
     * from its own position.
     */
    private val typeSyncTokenPreferences by lazy {
        SyncTokenPreferences(
                projectUid,
                app.preferences.userPreferences,
                Preferences.TOKEN.FIELD_REPORT_TYPES_SYNC_TOKEN
        )
    }

    private val instancesSyncTokenPreferences by lazy {
        SyncTokenPreferences(
                projectUid,
                app.preferences.userPreferences,
                Preferences.TOKEN.FIELD_REPORT_INSTANCES_SYNC_TOKEN
        )
    }

    private val fieldReportInstanceDaoHelper: FieldReportInstanceDaoHelper by lazy {
        FieldReportInstanceDaoHelper(app, weatherRelationshipDao, dailyWeatherDao, pgfValuesRowDao)
    }

    /**
     * True only in BUILD mode with the status expansion flag on; this picks the V8 and V9
     * endpoints for both types and instances.
     */
    private fun isStatusExpansionEnabled(): Boolean {
        return projectMode == ProjectMode.BUILD && projectFlags.isEnabled(
                IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION
        )
    }

    /**
     * BUILD-only switch for the queue-based download in downloadResourcesBrd.
     */
    private fun isUseBrdFileDownloadEnabled(): Boolean {
        return projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LEGACY_USE_BRD_FILE_DOWNLOAD)
    }

    /**
     * Decides whether downloadResourcesNative runs; outside BUILD and IXLEBEX it is always false.
     */
    private fun getIfUseNativeDownloadEnabled(): Boolean {
        return when {
            // IXLEBEX mode always uses native download, whatever the flags say.
            projectMode == ProjectMode.IXLEBEX -> true
            projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LEGACY_USE_LEGACY_FILE_DOWNLOAD) -> true
            else -> false
        }
    }

    /**
     * Instances are synced only after the types loop has finished or stopped, whether it stopped
     * on an error or on cancellation.
     */
    override fun execute() {
        val start = System.currentTimeMillis()

        downloadAndSave(
                object : NetworkCall<FieldReportTypesSyncResponseJson> {
                    // A null result here becomes an exception at the !! in downloadAndSave, which
                    // ends the types loop without saving anything.
                    override fun get() = fetchTypes()
                },
                object : DbUpdater<FieldReportTypesSyncResponseJson> {
                    override fun update(response: FieldReportTypesSyncResponseJson) {
                        updateDb(response, object : RoomEntityFactory<FieldReportTypeJson> {
                            // Builds a type entity from the wire item, marking whether it has a
                            // PDF and weather.
                            override fun create(wireData: FieldReportTypeJson, hasPdf: Boolean, hasWeather: Boolean): Any =
                                    wireData.toEntity(hasPdf, hasWeather)
                        }, savePgfValues = false, isInstance = false)
                    }
                },
                object : ProjectTokenSetter<FieldReportTypesSyncResponseJson> {
                    override fun set(token: String) {
                        typeSyncTokenPreferences.updateSyncToken(token)
                    }
                },
                false
        )

        downloadAndSave(
                object : NetworkCall<FieldReportInstancesSyncResponseJson> {
                    // checkNotNull throws on a null page; downloadAndSave catches it the same way
                    // as a network failure and ends the instances loop.
                    override fun get() = checkNotNull(fetchInstances())
                },
                object : DbUpdater<FieldReportInstancesSyncResponseJson> {
                    override fun update(response: FieldReportInstancesSyncResponseJson) {
                        updateDb(response, object : RoomEntityFactory<FieldReportInstanceJson> {
                            override fun create(wireData: FieldReportInstanceJson, hasPdf: Boolean, hasWeather: Boolean): Any =
                                    wireData.toEntity(hasPdf, hasWeather)
                        }, savePgfValues = true, isInstance = true)
                    }
                },
                object : ProjectTokenSetter<FieldReportInstancesSyncResponseJson> {
                    override fun set(token: String) {
                        instancesSyncTokenPreferences.updateSyncToken(token)
                    }
                },
                true
        )

        val end = System.currentTimeMillis()
        // Timing covers both loops, including any that stopped early.
        fieldReportAnalytics.syncData(projectUid, start, end)
    }

    /**
     * V9 needs both status expansion and the archive/delete flag, and both checks require BUILD
     * mode; for example, BUILD with only status expansion on uses V8, and any other mode uses V7.
     */
    private fun fetchTypes(): FieldReportTypesSyncResponseJson? {
        val useFormsArchiveDeleteFormTemplateEnhancementsFlag = projectFlags.isEnabled(
                IxleBexProjectFeatureFlag.FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE
        ) && projectMode == ProjectMode.BUILD
        return when {
            isStatusExpansionEnabled() && useFormsArchiveDeleteFormTemplateEnhancementsFlag -> fetchTypesV9()
            isStatusExpansionEnabled() -> fetchTypesV8()
            else -> fetchTypesV7()
        }
    }

    /**
     * An empty stored token counts as none; a token request with a null body falls back to the
     * request without a token. Retrofit's execute() runs synchronously, and an exception it throws
     * goes up to downloadAndSave.
     */
    private fun fetchTypesV7(): FieldReportTypesSyncResponseJson? {
        var syncToken: String? = typeSyncTokenPreferences.currentSyncToken
        if (TextUtils.isEmpty(syncToken)) {
            syncToken = null
        }

        if (syncToken != null) {
            val resp = apiService.getFieldReportTypes(projectUid, syncToken).execute().body()
            if (resp != null) {
                return resp
            }
        }

        // Request without a sync token, used on first sync or after the tokened request returned
        // no body.
        return apiService.getFieldReportTypes(projectUid).execute().body()
    }

    /**
     * Same token handling and fallback as fetchTypesV7, against the V8 types endpoint.
     */
    private fun fetchTypesV8(): FieldReportTypesSyncResponseJson? {
        var syncToken: String? = typeSyncTokenPreferences.currentSyncToken
        if (TextUtils.isEmpty(syncToken)) {
            syncToken = null
        }

        if (syncToken != null) {
            val resp = apiService.getFieldReportTypesV8(projectUid, syncToken).execute().body()
            if (resp != null) {
                return resp
            }
        }

        return apiService.getFieldReportTypesV8(projectUid).execute().body()
    }

    /**
     * Same token handling and fallback as fetchTypesV7, against the V9 types endpoint.
     */
    private fun fetchTypesV9(): FieldReportTypesSyncResponseJson? {
        var syncToken: String? = typeSyncTokenPreferences.currentSyncToken
        if (TextUtils.isEmpty(syncToken)) {
            syncToken = null
        }

        if (syncToken != null) {
            val resp = apiService.getFieldReportTypesV9(projectUid, syncToken).execute().body()
            if (resp != null) {
                return resp
            }
        }

        return apiService.getFieldReportTypesV9(projectUid).execute().body()
    }

    /**
     * Instances have only V7 and V8 versions; the archive/delete flag does not affect them.
     */
    private fun fetchInstances(): FieldReportInstancesSyncResponseJson? {
        return when {
            isStatusExpansionEnabled() -> fetchInstancesV8()
            else -> fetchInstancesV7()
        }
    }

    /**
     * Same token handling as the type fetchers, using the instances token.
     */
    private fun fetchInstancesV7(): FieldReportInstancesSyncResponseJson? {
        var syncToken: String? = instancesSyncTokenPreferences.currentSyncToken
        if (TextUtils.isEmpty(syncToken)) {
            syncToken = null
        }

        if (syncToken != null) {
            val resp = apiService.getFieldReportInstances(projectUid, syncToken).execute().body()
            if (resp != null) {
                return resp
            }
        }

        return apiService.getFieldReportInstances(projectUid).execute().body()
    }

    /**
     * V8 instance fetch with the same empty-token and null-body fallback.
     */
    private fun fetchInstancesV8(): FieldReportInstancesSyncResponseJson? {
        var syncToken: String? = instancesSyncTokenPreferences.currentSyncToken
        if (TextUtils.isEmpty(syncToken)) {
            syncToken = null
        }

        if (syncToken != null) {
            val resp = apiService.getFieldReportInstancesV8(projectUid, syncToken).execute().body()
            if (resp != null) {
                return resp
            }
        }

        return apiService.getFieldReportInstancesV8(projectUid).execute().body()
    }

    // region: generic functionality

    private interface NetworkCall<R> {
        /**
         * Returns one page; a null result stops the loop in downloadAndSave.
         */
        fun get(): R?
    }

    private interface ProjectTokenSetter<T> {
        fun set(token: String)
    }

    private interface DbUpdater<T> {
        fun update(response: T)
    }

    /**
     * Loops over pages until hasData is false or the task is cancelled. A page's token is stored
     * only after its data is written, so a failure or cancellation in the middle leaves the last
     * good token in place for the next run.
     */
    private fun <ResponseType : FieldReportSyncResponseJson<*>> downloadAndSave(
            networkCall: NetworkCall<ResponseType>,
            dbUpdater: DbUpdater<ResponseType>,
            projectTokenSetter: ProjectTokenSetter<ResponseType>,
            isInstance: Boolean
    ) {
        do {
            // Checked before each request, so a cancelled task makes no further network call.
            if (isCancelled) return

            val response: ResponseType
            try {
                response = networkCall.get()!!
            } catch (e: Exception) {
                Timber.w(FieldReportException("Download and save exception " + e.message))
                // Returning here skips both the token update and the file download for the failed
                // page.
                return
            }

            // A page fetched after cancellation is dropped without being written, and its token is
            // not stored.
            if (isCancelled) return

            dbUpdater.update(response)

            // An empty next token is only logged; it is still stored, and the next run then treats
            // it as no token and makes the request without one.
            if (TextUtils.isEmpty(response.nextSyncToken)) {
                Timber.e(FieldReportException("Empty response next-token for project " + projectUid))
            }
            projectTokenSetter.set(response.nextSyncToken)
            // Unchecked cast so both response types can use the shared download code.
            @Suppress("UNCHECKED_CAST")
            downloadResources(projectUid, response as FieldReportSyncResponseJson<FieldReportItem>, isInstance)

        } while (hasData(response) && !isCancelled)
    }

    /**
     * An explicit more_data value wins. For example, more_data false with 10 current items stops
     * the loop. When it is absent, the loop continues only while the current or deleted list of
     * the page has items.
     */
    private fun hasData(response: FieldReportSyncResponseJson<*>): Boolean {
        if (response.more_data != null) {
            return response.more_data
        }

        return response.current?.items?.isNotEmpty() == true || response.deleted?.items?.isNotEmpty() == true
    }

    // endregion

    // region: file download

    /**
     * Fetch files for field report instances or thumbnails for field report types.
     */
    private fun <WireItemType : FieldReportItem> downloadResources(
            projectUid: String,
            response: FieldReportSyncResponseJson<WireItemType>,
            isInstance: Boolean
    ) {
        // A page with no current items has no files to fetch; deleted items never trigger
        // downloads.
        if (response.current?.items == null) return

        // In BUILD mode both download paths can run for the same page if both flags are on. In any
        // mode other than BUILD or IXLEBEX, neither runs.
        if (isUseBrdFileDownloadEnabled()) {
            downloadResourcesBrd(response, isInstance)
        }

        if (getIfUseNativeDownloadEnabled()) {
            downloadResourcesNative(projectUid, response, isInstance)
        }
    }

    /**
     * Items with a PDF are queued as FORM binaries named by their file name. On the types path,
     * items without a PDF become thumbnail candidates instead.
     */
    private fun <WireItemType : FieldReportItem> downloadResourcesBrd(
            response: FieldReportSyncResponseJson<WireItemType>,
            isInstance: Boolean
    ) {
        val pgfValuesRowsList = mutableListOf<BinariesDownloadable.ExtractedBinary>()
        val formThumbnailEntities = mutableListOf<FieldReportTypeEntity>()
        response.current.items.forEach {
            val fileJson = it.pdfFileJson()
            if (fileJson != null) {
                pgfValuesRowsList.add(
                        BinariesDownloadable.ExtractedBinary(
                                fileJson.urls.fileUrl,
                                null,
                                ProjectBinaryFilePath(fileJson.fileName),
                                fileJson.uid,
                                0L,
                                BinaryType.FORM,
                                null,
                                BinaryResourceRemote.PG
                        )
                )
            } else {
                if (!isInstance) {
                    // Uses false for hasPdf because only items without a PDF reach this branch.
                    val type = (it as FieldReportTypeJson).toEntity(false, it.hasWeather())
                    formThumbnailEntities.add(type)
                }
            }
        }
        // Thumbnails are only queued for types that belong to a project
        val instanceThumbnailsList = formThumbnailEntities.takeUnless { it.isEmpty() }
                ?.mapNotNull {
                    if (!it.projectUid.isNullOrBlank()) {
                        BinariesDownloadable.ExtractedBinary(
                                it.pgfThumbUrl,
                                null,
                                ProjectBinaryFilePath(it.uid + ".jpeg"),
                                it.uid,
                                0L,
                                BinaryType.FORM_THUMBNAIL,
                                null,
                                BinaryResourceRemote.PG
                        )
                    } else {
                        null
                    }
                }

        // The PDF list is passed to the downloader even when it is empty.
        binaryResourceDownloader.queueBinariesForDownload(pgfValuesRowsList)
        instanceThumbnailsList?.let { binaryResourceDownloader.queueBinariesForDownload(it) }

    }

    /**
     * Builds PDF rows and thumbnail candidates the same way as downloadResourcesBrd, then hands
     * them to SubmitResourceDownload instead of the binary downloader.
     */
    private fun <WireItemType : FieldReportItem> downloadResourcesNative(
            projectUid: String,
            response: FieldReportSyncResponseJson<WireItemType>,
            isInstance: Boolean
    ) {
        val downloadTask = SubmitResourceDownload(app)

        val pdfEntities = mutableListOf<FieldReportPdfEntity>()
        val formThumbnailEntities = mutableListOf<FieldReportTypeEntity>()
        response.current.items.forEach {
            val fileJson = it.pdfFileJson()
            if (fileJson != null) {
                pdfEntities.add(
                        FieldReportPdfEntity(
                                it.uid(), fileJson.uid, projectUid, fileJson.urls.fileUrl, fileJson.fileName
                        )
                )
            } else if (!isInstance) {
                val type = (it as FieldReportTypeJson).toEntity(false, it.hasWeather())
                formThumbnailEntities.add(type)
            }
        }
        // Background runs pass priority 5; foreground runs pass null.
        val priority = if (isBackground) 5 else null
        downloadTask.downloadFieldReportFiles(pdfEntities, priority)
        downloadTask.downloadFieldReportThumbs(formThumbnailEntities, priority)
    }

    // endregion

    // region: save to db

    private fun <WireItemType : FieldReportItem> updateDb(
            response: FieldReportSyncResponseJson<WireItemType>?,
            roomEntityFactory: RoomEntityFactory<WireItemType>,
            savePgfValues: Boolean,
            isInstance: Boolean
    ) {
        // A null page is logged and ignored, so no rows are overwritten or deleted.
        if (response == null) {
            Timber.i("null response for %s", (if (isInstance) ({}) else ({})).javaClass.simpleName)
            return
        }

        // When the server sets overwrite, every stored row of this kind for the project is removed
        // before the page is written; null or false keeps existing rows.
        if (java.lang.Boolean.TRUE == response.overwrite) {
            if (isInstance) {
                fieldReportInstanceDao.deleteByProjectUid(projectUid)
            } else {
                fieldReportTypeDao.deleteByProjectUid(projectUid)
            }
        }

        // Holds the PDF rows removed below, so their local files can be checked once the new rows
        // are saved.
        val deletedReports = mutableListOf<FieldReportPdfEntity>()
        if (isInstance) {
            // For each incoming instance, its existing asset references and PDF row are removed
            // first. The code further down writes them again from the new data.
            response.current?.items?.forEach {
                val report = it as FieldReportInstanceJson
                referenceDao.delete(report.projectUid, AssetReference.ReferrerType.FIELD_REPORT, report.uid)
                pdfDao.fetchByReportUidSync(report.uid)?.let {
                    deletedReports.add(it)
                    pdfDao.delete(it)
                }
            }
        }

        val pdfProviders = ArrayList<FieldReportPdfEntity>()
        response.current?.items?.let {
            val entities = mutableListOf<Any>()
            // A repeated uid within one page is only logged; both entities are still passed to
            // insertOrUpdate.
            val uids = mutableSetOf<String>()
            it.forEach {
                val fileJson = it.pdfFileJson()
                // hasPdf is true exactly when the item carries a PDF file description.
                val entity = roomEntityFactory.create(it, fileJson != null, it.hasWeather())
                entities.add(entity)

                // The factory returns Any, so the uid is read by casting to the entity type that
                // matches isInstance.
                val uid = if (isInstance) (entity as FieldReportInstanceEntity).uid else (entity as FieldReportTypeEntity).uid
                if (uids.contains(uid)) {
                    Timber.v(FieldReportException("Repeated FR instanceUid $uid"))
                } else {
                    uids.add(uid)
                }

                // Only items that carry a PDF produce a PDF row; the rows are written after the
                // main entities.
                if (fileJson != null) {
                    pdfProviders.add(
                            FieldReportPdfEntity(
                                    it.uid(), fileJson.uid, projectUid, fileJson.urls.fileUrl, fileJson.fileName
                            )
                    )
                }

                // After the helper saves the form value rows, the values are cleared on the wire
                // object.
                if (savePgfValues) {
                    fieldReportInstanceDaoHelper.extractAndSavePGFRows(it as FieldReportInstanceJson)
                    it.pgFormFileJson()?.pgfJson?.values = null
                }

                if (isInstance) {
                    // Asset references and weather are saved for instances only; these calls
                    // restore the references that were deleted earlier.
                    fieldReportInstanceDaoHelper.extractAndSaveAssetReferences(it as FieldReportInstanceJson)
                    fieldReportInstanceDaoHelper.extractAndSaveWeather(it)
                }
            }


            @Suppress("UNCHECKED_CAST")
            when {
                // All entities of the page are written in one call, after every per-item helper
                // has run.
                isInstance -> fieldReportInstanceDao.insertOrUpdate(entities as List<FieldReportInstanceEntity>)
                else -> fieldReportTypeDao.insertOrUpdate(entities as List<FieldReportTypeEntity>)
            }

            // PDF rows are written on RxJava's single scheduler. This method waits for that
            // write, so the reference check below sees the new rows.
            Observable.just(pdfProviders).subscribeOn(Schedulers.single())
                    .doOnNext { pdfDao.insertOrUpdate(it) }
                    .blockingSubscribe()

            // Each PDF row removed earlier goes to the repository's cleanup, which runs after the
            // new PDF rows exist.
            deletedReports.forEach { fieldReportPdfRepository.deleteLocalFilesIfUnreferenced(app, it) }
        }

        // Removes the listed reports by uid, and also removes the value rows whose form_uid
        // matches their form file uid.
        if (response.deleted?.items?.isNotEmpty() == true) {
            val reportUids = mutableListOf<String>()
            val pgfUids = mutableListOf<String>()
            response.deleted.items.forEach {
                reportUids.add(it.uid())
                val fileJson = it.pgFormFileJson()
                // Deleted items without a form file uid still delete their report row but add
                // nothing to the value-row deletion.
                if (fileJson?.uid != null) {
                    pgfUids.add(fileJson.uid)
                }
            }
            when {
                isInstance -> fieldReportInstanceDao.deleteByUids(reportUids)
                else -> fieldReportTypeDao.deleteByUids(reportUids)
            }
            // Value rows are deleted through CrudMapper by the form_uid column, not through a Room
            // DAO.
            CrudMapper(app, PgfValuesRow.EMPTY).delete(
                    BasicSelection.isOneOf("form_uid", pgfUids)
            )
        }
    }

    /**
     * Returns Any so one interface serves both entity types; updateDb casts the results back
     * according to isInstance.
     */
    private interface RoomEntityFactory<WireType> {
        fun create(wireData: WireType, hasPdf: Boolean, hasWeather: Boolean): Any
    }

    // endregion

}
