/*
 * Syncs one project's RFI data from the server into local storage. execute is a blocking sequence:
 * it combines the server's RFI settings with the stored project, saves the project, and then
 * either pages through the V2 sync endpoint or hands off to the older RfiDownloadTask. After
 * either path it refreshes the sheet aggregate fields. Each V2 page is written inside one database
 * transaction, and asset references are replaced through content provider batches. The sync token
 * is advanced only after a page has been persisted.
 */
package com.ixlebex.android.features.rfiv2.net

import android.content.ContentProviderOperation
import android.content.Context

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.extensions.toEntity
import com.ixlebex.android.extensions.toUUID
import com.ixlebex.android.features.rfi.net.RfiDownloadTask
import com.ixlebex.android.features.rfiv2.json.RfiV2AnswerEntityMapper
import com.ixlebex.android.features.rfiv2.json.RfiV2AnswerPullJson
import com.ixlebex.android.features.rfiv2.json.RfiV2ProjectSettingsGetJson
import com.ixlebex.android.features.rfiv2.json.RfiV2PullJson
import com.ixlebex.android.features.rfiv2.json.RfiV2ReferencePullJson
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusEntityMapper
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusPullJson
import com.ixlebex.android.features.rfiv2.json.RfiV2SyncPageJson
import com.ixlebex.android.features.rfiv2.json.toAllUids
import com.ixlebex.android.features.rfiv2.json.toEntity
import com.ixlebex.android.features.rfiv2.json.toUserAssociationEntities
import com.ixlebex.android.helpers.ProjectRfiHelper
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.json.CurrentAndDeletedJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.BaseDownloadTask
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.entities.ProjectEntity
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable

import java.util.UUID

class RfiV1AndV2DownloadTask(
        private val context: Context,
        private val cApiService: CApiService,
        private val projectRepo: ProjectRepository,
        private val projectRfiHelper: ProjectRfiHelper,
        private val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater,
        private val projectUid: String
) : BaseDownloadTask() {
    /**
     * The application supplies both the Room database and the user preferences that hold the sync
     * token.
     */
    private val app: IxleBexApp = IxleBexApp.getApp(context)
    private val pgDatabase: PGDatabase = app.pgDatabase
    /**
     * The token is stored per project under the RFI V2 key, so every project resumes its own
     * paging.
     */
    private val syncTokenPreferences = SyncTokenPreferences(
            projectUid,
            app.preferences.userPreferences,
            Preferences.TOKEN.RFI_V2_SYNC_TOKEN
    )

    /**
     * Runs blocking and in a fixed order. The project has to be saved with rfiMode before the
     * download starts, and the sheet update has to come after it.
     */
    override fun execute() {
        val rfiSettingsFlowable = cApiService.getRfiSettings(projectUid).toFlowable()
        // A missing project makes error() throw inside the stream. blockingFirst rethrows it, so
        // execute fails before anything is written.
        val projectFlowable = projectRepo.getProjectWithUid(projectUid)
                .map { optional ->
                    when (optional) {
                        is Optional.None -> error("Expected Project not in the database: $projectUid")
                        is Optional.Some -> optional.item
                    }
                }.toFlowable()
        // zip pairs the first settings response with the first project emission. If the zipped
        // stream completes empty, blockingFirst falls back to an empty Optional.
        val projectIxleBexFlowable = Flowable.zip(rfiSettingsFlowable, projectFlowable) { rfiSettingsResp, projectModel ->
                    if (projectModel !is ProjectModel.IxleBex) {
                        // A project that is not ProjectModel.IxleBex yields an empty Optional, so
                        // execute returns at the next check without writing the project or
                        // downloading anything.
                        return@zip com.ixlebex.android.domain.helpers.Optional.empty<ProjectEntity>()
                    }
                    val projectEntity = projectModel.toEntity()
                    // The project keeps all its stored fields except rfiVersion, which becomes the
                    // server's version. It is null when the response carries no rfiVersion.
                    projectEntity.copy(rfiVersion = rfiSettingsResp.rfiVersion?.version).toOptional()
                }
                .blockingFirst(com.ixlebex.android.domain.helpers.Optional.empty())
        if (projectIxleBexFlowable.isEmpty) return
        val projectIxleBexEntity = projectIxleBexFlowable.get()
        projectRepo.insertOrUpdateProject(projectIxleBexEntity.toDomain())
        // Blocks until hasRfiV2 emits its first value.
        val hasRfiV2 = projectRfiHelper.hasRfiV2().blockingFirst()
        // The copy is made from the entity already holding rfiVersion, so the second save keeps
        // that value and adds rfiMode 2 or 1.
        val ixleBexEntityWithRfiVersion = projectIxleBexEntity.copy(rfiMode = (if (hasRfiV2) 2 else 1))
        projectRepo.insertOrUpdateProject(ixleBexEntityWithRfiVersion.toDomain())
        if (hasRfiV2) {
            downloadV2()
        } else {
            RfiDownloadTask(app, projectUid).run()
        }
        // Runs after either download path, but not when the method returned early for a
        // non-IxleBex project.
        sheetAggregateFieldUpdater.updateForProject(projectUid)
    }

    private fun downloadV2() {
        // Cancellation is checked only between pages, so a page already requested is still fetched
        // and persisted.
        while (!isCancelled) {
            // With no stored token, an empty string is sent, which requests the sync from its
            // start.
            val syncPage = cApiService.syncRfiV2(projectUid, syncTokenPreferences.currentSyncToken ?: "")
                    .toObservable()
                    .blockingFirst()
            persist(syncPage)
            // The token is saved only after persist returns. If persist throws, the loop exits
            // with the old token, and the next run fetches the same page again.
            syncTokenPreferences.updateSyncToken(syncPage.nextSyncToken)
            // When hasMore is true, the next iteration requests the page after this one using the
            // token just saved.
            if (!syncPage.hasMore) break
        }
    }

    private fun persist(rfiV2SyncPageJson: RfiV2SyncPageJson) {
        // A section that is null on this page is skipped. The others are written in a fixed order:
        // RFIs, answers, statuses, then settings.
        pgDatabase.runInTransaction {
            rfiV2SyncPageJson.rfis?.let { persistRfi(it) }
            rfiV2SyncPageJson.rfiAnswers?.let { persistRfiAnswer(it) }
            rfiV2SyncPageJson.rfiStatuses?.let { persistRfiStatus(it) }
            rfiV2SyncPageJson.projectRfiSettings?.let { persistProjectSettings(it) }
        }
    }

    /**
     * Upserts current RFIs and deletes those listed as deleted. Associations for every listed uid
     * are cleared first, and only the current RFIs' associations are inserted again, so an
     * association dropped on the server disappears locally.
     */
    private fun persistRfi(currentAndDeleted: CurrentAndDeletedJson<RfiV2PullJson>) {
        pgDatabase.rfiV2Dao.insertOrUpdate(currentAndDeleted.current.map { it.toEntity() })
        pgDatabase.rfiV2Dao.deleteByUid(currentAndDeleted.deleted)
        pgDatabase.userOrGroupAssociationDao.deleteRfiV2Associations(currentAndDeleted.toAllUids())
        pgDatabase.userOrGroupAssociationDao.insertOrUpdate(currentAndDeleted.current.toUserAssociationEntities(projectUid))
        persistRfiAssetReferences(currentAndDeleted)
    }

    /**
     * Example: current RFI A with references r1 and r2, plus deleted RFI B. foreignKeys becomes
     * [A, B] and the pairs become [(r1, A), (r2, A)]. All references of A and B are removed, and
     * only A's two are written back.
     */
    private fun persistRfiAssetReferences(currentAndDeleted: CurrentAndDeletedJson<RfiV2PullJson>) {
        val currentUids: List<String> = currentAndDeleted
                .current
                .map { it.uid.toString() }
        persistAssetReferences(
                foreignKeys = currentUids + currentAndDeleted.deleted,
                referenceAndUidList = currentAndDeleted
                        .current
                        .flatMap { current ->
                            current.references.map { it to current.uid.toString() }
                        },
                referrerType = AssetReference.ReferrerType.RFI_V2
        )
    }

    /**
     * Does the same as persistRfiAssetReferences for answers, stored under the RFI_V2_ANSWER
     * referrer type.
     */
    private fun persistAnswerAssetReferences(currentAndDeleted: CurrentAndDeletedJson<RfiV2AnswerPullJson>) {
        val currentUids: List<String> = currentAndDeleted
                .current
                .map { it.uid.toString() }
        persistAssetReferences(
                foreignKeys = currentUids + currentAndDeleted.deleted,
                referenceAndUidList = currentAndDeleted
                        .current
                        .flatMap { current ->
                            current.references.map { it to current.uid.toString() }
                        },
                referrerType = AssetReference.ReferrerType.RFI_V2_ANSWER
        )
    }

    private fun persistRfiAnswer(currentAndDeleted: CurrentAndDeletedJson<RfiV2AnswerPullJson>) {
        pgDatabase.rfiV2AnswerDao.insertOrUpdate(
                currentAndDeleted.current.map {
                    // UUID.fromString throws IllegalArgumentException if projectUid is not in UUID
                    // form, which aborts the page's transaction.
                    RfiV2AnswerEntityMapper.map(it, UUID.fromString(projectUid))
                }
        )
        pgDatabase.rfiV2AnswerDao.deleteByUid(currentAndDeleted.deleted)
        persistAnswerAssetReferences(currentAndDeleted)
    }

    /**
     * Unlike RFIs and answers, statuses carry no associations or asset references, so only the
     * status rows change.
     */
    private fun persistRfiStatus(currentAndDeleted: CurrentAndDeletedJson<RfiV2StatusPullJson>) {
        pgDatabase.rfiV2StatusDao.insertOrUpdate(
                currentAndDeleted.current.map {
                    RfiV2StatusEntityMapper.map(it, UUID.fromString(projectUid))
                }
        )
        pgDatabase.rfiV2StatusDao.deleteByUid(currentAndDeleted.deleted)
    }

    /**
     * Replaces references instead of merging them. Every row for this project, referrer type and
     * any listed referrer uid is deleted, and then the given pairs are inserted. The delete and
     * the inserts are sent as two separate batches.
     */
    private fun persistAssetReferences(
            foreignKeys: List<String>,
            referenceAndUidList: List<Pair<RfiV2ReferencePullJson, String>>,
            referrerType: AssetReference.ReferrerType
    ) {
        val projectUidEqualsClause = BasicSelection.`is`("asset_reference_project_uid", projectUid)
        val referrerTypeEqualsClause = BasicSelection.`is`("asset_reference_referrer_type", referrerType.name)
        // foreignKeys includes deleted uids, so references of deleted records are removed and
        // nothing is re-inserted for them.
        val referrerUidEqualsAnyClause = BasicSelection.isOneOf("asset_reference_referrer_uid", foreignKeys)
        val deleteClause = BasicConjunction.and(
                projectUidEqualsClause,
                referrerTypeEqualsClause,
                referrerUidEqualsAnyClause
        )
        val resolver = context.contentResolver
        resolver.applyBatch(
                "com.ixlebex.android.dmodel.IxleBexContentProvider", arrayListOf(
                ContentProviderOperation.newDelete(AssetReference.CONTENT_URI)
                        .withSelection(deleteClause.query(), deleteClause.args())
                        .build()))
        // The sequence maps each pair to an AssetReference and then to an insert operation. toList
        // materialises the result, and an empty input gives an empty batch.
        val insertOperations = referenceAndUidList.asSequence()
                .map {
                    val referrerUid = it.second
                    // The JSON reference type is converted by AssetReference.AssetType.fromJson
                    // before the row is built.
                    val referenceType = AssetReference.AssetType.fromJson(it.first.referenceType)
                    val referenceUid = it.first.referenceUid.toString()
                    AssetReference(projectUid, referrerType, referrerUid, referenceType, referenceUid, true)
                }
                .map {
                    ContentProviderOperation.newInsert(AssetReference.CONTENT_URI)
                            .withValues(it.toContentValues())
                            .build()
                }
                .toList()
        context.contentResolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", ArrayList(insertOperations))
    }

    private fun persistProjectSettings(projectSettings: CurrentAndDeletedJson<RfiV2ProjectSettingsGetJson>) {
        // Default manager and reviewer associations on the project are cleared only when the page
        // carries settings. An empty current list leaves the existing defaults in place.
        if (projectSettings.current.isNotEmpty()) {
            pgDatabase.userOrGroupAssociationDao.delete(
                    referenceType = UserOrGroupAssociationEntity.ReferenceType.PROJECT,
                    referenceUids = listOf(projectUid),
                    associationTypes = listOf(
                            UserOrGroupAssociationEntity.AssociationType.DEFAULT_RFI_V2_MANAGER,
                            UserOrGroupAssociationEntity.AssociationType.DEFAULT_RFI_V2_REVIEWER
                    ).map { it.toString() }
            )
        }

        // Inserts the associations built from the current settings. When current is empty this is
        // an empty insert.
        pgDatabase.userOrGroupAssociationDao.insertOrUpdate(
                projectSettings.current.toUserAssociationEntities(projectUid.toUUID())
        )
    }
}
