/*
 * Reads and writes folder rows for one project, mapping generated SQLDelight results into folder
 * domain models through top-level mapper functions. Single-row lookups are wrapped in OneQuery and
 * multi-row lookups in ListQuery. Each passes a mapper reference whose parameters receive the
 * selected columns in order. Tree results reuse folderModelMapper inside folderTreeItemMapper and
 * add depth, path and a document count. Writes accept the row type or the domain model, and
 * deletes take one key or a list, with each pair of overloads calling a single query.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderDocumentStatModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderHierarchyModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.project.Folder
import com.ixlebex.pgfoundation.feature.documents.project.FolderQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions.asDatabase
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

/**
 * Mappers for converting from database op into domain model objects
 */
internal fun folderModelMapper(
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean
) = FolderModel(
    uid = uid,
    urn = urn,
    name = name,
    parentUid = parentUid,
    hidden = hidden,
    createdByName = createdByName,
    createdAt = createdAt,
    updatedByName = updatedByName,
    updatedAt = updatedAt,
    isRoot = isRoot,
    isTop = isTop,
    uidPath = uidPath
)

/**
 * Nests a FolderModel from folderModelMapper inside a navigation item and adds the tree data. A
 * null totalCount becomes 0 documents, so 5L gives documentsCount 5 and null gives 0. depth and
 * totalCount are narrowed from Long with toInt, so values above Int.MAX_VALUE wrap.
 */
internal fun folderTreeItemMapper(
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
    depth: Long,
    path: String,
    totalCount: Long? = 0L
): FolderTreeItem {
    return FolderTreeItem(
        folder = FilesNavigationItem.Folder(
            folderModel = folderModelMapper(
                uid = uid,
                urn = urn,
                name = name,
                parentUid = parentUid,
                hidden = hidden,
                isRoot = isRoot,
                uidPath = uidPath,
                createdAt = createdAt,
                createdByName = createdByName,
                updatedAt = updatedAt,
                updatedByName = updatedByName,
                isTop = isTop
            ),
            path = path,
            documentsCount = totalCount?.toInt() ?: 0
        ),
        depth = depth.toInt()
    )
}

/**
 * Reports a null count as 0 documents, so a row of (uid, null) becomes
 * FolderDocumentStatModel(uid, 0).
 */
internal fun folderDocumentsStatMapper(folderUid: FolderUid, totalCount: Long?) = FolderDocumentStatModel(
    folderUid,
    totalCount?.toInt() ?: 0
)

internal fun folderRelationshipMapper(folderUid: FolderUid, parentUid: FolderUid, isTop: Boolean) =
    FolderHierarchyModel(
        uid = folderUid,
        parentUid = parentUid,
        isTop = isTop
    )

/**
 * Passes the project uid to the base repository, and folderQueries also serves as the transacter,
 * so transactions and queries share one database.
 */
@Suppress("TooManyFunctions")
public class FolderRepositoryImpl(
    projectUid: ProjectUid,
    private val folderQueries: FolderQueries,
) : ProjectScopedRepository<Folder>(projectUid),
    Deletable<FolderUid>,
    FolderRepository {

    override val transacter: Transacter = folderQueries

    override fun getByUid(uid: FolderUid): OneQuery<FolderModel> =
        OneQuery(folderQueries.selectByUid(uid, ::folderModelMapper))

    override fun getByUrn(urn: String): OneQuery<FolderModel> =
        OneQuery(folderQueries.selectByUrn(urn, ::folderModelMapper))

    // Selects by the root flag set to true and wraps the result as a single-row query.
    override fun getRootFolder(): OneQuery<FolderModel> =
        OneQuery(folderQueries.selectByRoot(true, ::folderModelMapper))

    override fun all(): ListQuery<FolderModel> =
        ListQuery(folderQueries.selectAll(::folderModelMapper))

    override fun getTopFolders(): ListQuery<FolderModel> =
        ListQuery(folderQueries.selectByTop(true, ::folderModelMapper))

    // Passes null in the uid slot of the tree query. getFolderWithPath runs the same query with a
    // specific uid and wraps it as one row.
    override fun getFolderTree(): ListQuery<FolderTreeItem> =
        ListQuery(folderQueries.selectFolderTree(null, ::folderTreeItemMapper))

    // Uses the same tree mapping as getFolderTree, but the query variant here also selects a
    // document count, which fills documentsCount.
    override fun getFolderTreeWithDocumentsStat(): ListQuery<FolderTreeItem> =
        ListQuery(folderQueries.selectFolderTreeWithDocumentsCount(null, ::folderTreeItemMapper))

    override fun getByParentUid(parentUid: FolderUid): ListQuery<FolderModel> =
        ListQuery(
            folderQueries
                .selectByParentUid(parentUid, ::folderModelMapper)
        )

    override fun getFolderWithPath(uid: FolderUid): OneQuery<FolderTreeItem> =
        OneQuery(folderQueries.selectFolderTree(uid, ::folderTreeItemMapper))

    // Sends the single key as a one-element list so both delete overloads share one query.
    override fun delete(key: FolderUid) {
        folderQueries.delete(listOf(key))
    }

    public fun delete(uids: List<FolderUid>) {
        folderQueries.delete(uids)
    }

    public fun deleteAll() {
        folderQueries.deleteAll()
    }

    override fun upsert(item: Folder) {
        folderQueries.upsert(item)
    }

    // Converts the domain model with asDatabase so both upsert overloads write through the same
    // query.
    public fun upsert(item: FolderModel) {
        folderQueries.upsert(item.asDatabase())
    }

    // Passes no mapper, so each row comes back as a bare FolderUid.
    public fun getFolderUids(): ListQuery<FolderUid> = ListQuery(folderQueries.selectUids())

    public fun deleteOrphanedFolders() {
        folderQueries.deleteOrphanedFolders()
    }

    override fun getFolderDocumentsStat(): ListQuery<FolderDocumentStatModel> {
        return ListQuery(folderQueries.selectFolderDocumentsCount(::folderDocumentsStatMapper))
    }

    override fun getByUidList(uidList: Collection<FolderUid>): ListQuery<FolderModel> =
        ListQuery(folderQueries.selectByUidList(uidList, ::folderModelMapper))

    override fun getFolderHierarchy(): ListQuery<FolderHierarchyModel> =
        ListQuery(folderQueries.selectFolderHierarchy(::folderRelationshipMapper))
}
