/*
 * Reads and writes per-folder permission rows for one project through generated SQLDelight
 * queries. Every read is built with the same private mapper, which parses a comma-separated
 * permission column into a FolderPermissionModel, and is returned as a OneQuery or ListQuery.
 * Writes accept either the database row or the domain model. The domain model is converted with
 * asDatabase before the same upsert runs. Bulk methods add or remove inherited rows and seed a
 * default permission, and the SQL selects the rows.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionModel
import com.ixlebex.pgfoundation.feature.documents.models.Permission
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermissionQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderPermissionRepository
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions.asDatabase
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

/**
 * Project scoped implementation of [FolderPermissionRepository].
 */
public class FolderPermissionRepositoryImpl(
    projectUid: ProjectUid,
    private val folderRepository: FolderRepositoryImpl,
    private val folderPermissionQueries: FolderPermissionQueries,
) : ProjectScopedRepository<FolderPermission>(projectUid),
    Deletable<FolderUid>,
    FolderPermissionRepository {

    /**
     * Uses the query object as the transacter, so transactions started through the base repository
     * run on the same database as these queries.
     */
    override val transacter: Transacter = folderPermissionQueries

    override fun getFolderPermissionByUid(uid: FolderUid): OneQuery<FolderPermissionModel> {
        return OneQuery(folderPermissionQueries.selectByUid(uid, ::folderPermissionMapper))
    }

    /**
     * Returns permission for the containing folder of the document.
     */
    override fun getFolderPermissionByDocumentUid(uid: DocumentUid): OneQuery<FolderPermissionModel> {
        return OneQuery(folderPermissionQueries.selectByDocumentUid(uid, ::folderPermissionMapper))
    }

    override fun all(): ListQuery<FolderPermissionModel> {
        return ListQuery(
            folderPermissionQueries.selectAll(::folderPermissionMapper)
        )
    }

    /**
     * Wraps the single key in a list so both delete overloads go through the same list-based
     * query.
     */
    override fun delete(key: FolderUid) {
        folderPermissionQueries.delete(listOf(key))
    }

    public fun delete(uids: List<FolderUid>) {
        folderPermissionQueries.delete(uids)
    }

    public fun deleteAll() {
        folderPermissionQueries.deleteAll()
    }

    override fun upsert(item: FolderPermission) {
        folderPermissionQueries.upsert(item)
    }

    /**
     * Converts the domain model to the row type first, so both upsert overloads write through one
     * query.
     */
    public fun upsert(item: FolderPermissionModel) {
        folderPermissionQueries.upsert(item.asDatabase())
    }

    public fun insertInheritedFoldersPermission() {
        folderPermissionQueries.insertInheritedFoldersPermission()
    }

    /**
     * Stores the default as the two permissions joined with commas, which is the format
     * folderPermissionMapper splits when rows are read back.
     */
    public fun insertDefaultFolderPermission() {
        folderPermissionQueries.insertDefaultPermission(
            listOf(Permission.VIEW, Permission.COLLABORATE).joinToString(",")
        )
    }

    public fun deleteInheritedFoldersPermission() {
        folderPermissionQueries.deleteInheritedFoldersPermission()
    }

    /**
     * Receives the selected columns in the order the generated queries pass them. Each
     * comma-separated token must match a Permission constant name exactly, or valueOf throws
     * IllegalArgumentException and the read fails.
     */
    private fun folderPermissionMapper(
        uid: FolderUid,
        permissionActions: String,
        isInherited: Boolean
    ): FolderPermissionModel {
        return FolderPermissionModel(
            uid = uid,
            permissions = permissionActions.split(",").map { Permission.valueOf(it) },
            isInherited = isInherited
        )
    }
}
