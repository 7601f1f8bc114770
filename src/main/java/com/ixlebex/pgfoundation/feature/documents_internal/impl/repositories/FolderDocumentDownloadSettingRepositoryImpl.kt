/*
 * Reads and writes download settings owned by folders or documents in one project, through the
 * SQLDelight queries object passed in. Each read wraps the query result in ListQuery or OneQuery
 * and turns rows into models with the mapper functions it names. Writes go straight to the queries
 * object. That object is also the Transacter, so commitFolderDocumentSettings can batch upserts in
 * a transaction on the same database.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentDownloadSettingModel
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSettingQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderDocumentDownloadSettingRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.DocumentDownloadSettingModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class FolderDocumentDownloadSettingRepositoryImpl(
    projectUid: ProjectUid,
    private val folderDocumentSettingQueries: FolderDocumentDownloadSettingQueries
) :
    ProjectScopedRepository<FolderDocumentDownloadSetting>(projectUid),
    Deletable<DownloadSettingOwnerUid>,
    FolderDocumentDownloadSettingRepository {

    /**
     * The generated queries object also serves as the Transacter, so transactions opened through
     * it cover the same queries this repository runs.
     */
    override val transacter: Transacter = folderDocumentSettingQueries

    override fun all(): ListQuery<FolderDocumentDownloadSettingModel> {
        return ListQuery(
            folderDocumentSettingQueries.all(
                ::folderDocumentSettingModelMapper
            )
        )
    }

    /**
     * Runs the same owner-type query as getAllDocumentsSetting, filtered here to FOLDER owners.
     */
    override fun getAllFoldersSetting() = ListQuery(
        folderDocumentSettingQueries.getAllByOwnerType(DownloadSettingOwnerType.FOLDER,
            ::folderDocumentSettingModelMapper)
    )

    /**
     * Runs the same owner-type query as getAllFoldersSetting, filtered here to DOCUMENT owners.
     */
    override fun getAllDocumentsSetting() = ListQuery(
        folderDocumentSettingQueries.getAllByOwnerType(DownloadSettingOwnerType.DOCUMENT,
            ::folderDocumentSettingModelMapper)
    )

    override fun getDownloadSettingsByUids(uids: Collection<DownloadSettingOwnerUid>): ListQuery<FolderDocumentDownloadSettingModel> {
        return ListQuery(
            folderDocumentSettingQueries.getByUids(
                uids,
                ::folderDocumentSettingModelMapper
            )
        )
    }

    override fun getDownloadSettingByUid(uid: DownloadSettingOwnerUid): OneQuery<FolderDocumentDownloadSettingModel> {
        return OneQuery(
            folderDocumentSettingQueries
                .getByUid(
                    uid = uid,
                    mapper = ::folderDocumentSettingModelMapper
                )
        )
    }

    override fun upsert(item: FolderDocumentDownloadSetting) {
        folderDocumentSettingQueries.upsert(item)
    }

    /**
     * Meets the Deletable contract by passing a one-element list to the bulk delete, so single and
     * bulk removal share one statement.
     */
    override fun delete(key: DownloadSettingOwnerUid) {
        return folderDocumentSettingQueries.deleteByUids(listOf(key))
    }

    fun deleteByUids(uids: Collection<DownloadSettingOwnerUid>) {
        folderDocumentSettingQueries.deleteByUids(uids)
    }

    /**
     * Wraps each raw string in DownloadSettingOwnerUid and hands off to getDownloadSettingsByUids,
     * so string callers get the same mapped models as typed callers.
     */
    fun getByUidStrings(uidsString: Collection<String>): ListQuery<FolderDocumentDownloadSettingModel> {
        return getDownloadSettingsByUids(uidsString.map { DownloadSettingOwnerUid(it) })
    }

    /**
     * Changes only the userInitiated flag of the matched owners in one statement and leaves their
     * stored setting as it is.
     */
    fun updateUserInitiatedByUids(
        uids: Collection<DownloadSettingOwnerUid>,
        userInitiated: Boolean
    ) {
        folderDocumentSettingQueries.updateUserInitiatedByUids(
            userInitiated = userInitiated,
            uids = uids
        )
    }

    /**
     * Which rows count as orphaned is decided by the SQL of the query, not by this method.
     */
    fun deleteOrphanedDocumentsSetting() {
        folderDocumentSettingQueries.deleteOrphanedDocumentsSetting()
    }

    fun deleteOrphanedFoldersSetting() {
        folderDocumentSettingQueries.deleteOrphanedFoldersSetting()
    }

    /**
     * Passes the given DownloadSetting as the default value that the insert query uses for the
     * folder rows it creates.
     */
    fun insertNewFoldersDownloadSetting(defaultSetting: DownloadSetting) {
        folderDocumentSettingQueries.insertNewFoldersSetting(
            defaultSetting = defaultSetting
        )
    }

    fun commitFolderDocumentSettings(settings: List<FolderDocumentDownloadSetting>) {
        // An empty list returns before any transaction is opened, so an empty commit does no
        // database work.
        if (settings.isEmpty()) return
        // All upserts run in one transaction, so if one throws, none of them is committed.
        transacter.transaction {
            settings.forEach(folderDocumentSettingQueries::upsert)
        }
    }

    /**
     * Keys the lookup by DocumentUid and maps rows with the document-specific mapper, so it
     * returns DocumentDownloadSettingModel rather than the shared folder/document model.
     */
    fun getDocumentDownloadSetting(documentUids: Collection<DocumentUid>): ListQuery<DocumentDownloadSettingModel> {
        return ListQuery(
            folderDocumentSettingQueries.getDocumentDownloadSetting(
                documentUids = documentUids,
                mapper = ::documentDownloadSettingModelMapper
            )
        )
    }

    /**
     * The folder uid comes in as a raw string and is wrapped in FolderUid before it reaches the
     * query.
     */
    fun getFolderWithDescendantDownloadSettings(folderUid: String): ListQuery<FolderDocumentDownloadSettingModel> {
        return ListQuery(
            folderDocumentSettingQueries.getFolderWithDescendantDownloadSettings(
                folderUid = FolderUid(folderUid),
                mapper = ::folderDocumentSettingModelMapper
            )
        )
    }

    /**
     * Writes the setting and the userInitiated flag in one statement, so neither is updated
     * without the other.
     */
    fun setSettingAndUserInitiated(
        uid: DownloadSettingOwnerUid,
        setting: DownloadSetting,
        userInitiated: Boolean
    ) {
        folderDocumentSettingQueries.setSettingAndUserInitiated(
            setting = setting,
            userInitiated = userInitiated,
            uid = uid
        )
    }
}
