/*
 * Reads and writes photo permission rows through generated SQLDelight queries, with the base class
 * scoping the repository to one project. The queries object also acts as the transacter, so the
 * base class's transactions run through that same instance. Reads turn each selected row into a
 * GGPhotoPermissionModel through permissionMapper.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGPhotoPermissionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoPermissionModel
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermissionQueries
import com.ixlebex.pgfoundation.feature.photos_internal.GGPhotoPermissionRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.wire_internal.models.photo.GGPhotoPermissionLevel

internal class GGPhotoPermissionRepositoryImpl(
    projectUid: ProjectUid,
    val queries: GGPhotoPermissionQueries
) : ProjectScopedRepository<GGPhotoPermission>(projectUid), GGPhotoPermissionRepository {

    /**
     * The base class runs its transactions through this queries instance rather than a separate
     * transacter.
     */
    override val transacter: Transacter = queries

    override fun upsert(item: GGPhotoPermission) {
        queries.upsert(item)
    }

    fun delete(uids: List<GGPhotoPermissionUid>) {
        // The block receives a portion of the uids as it, and each portion is deleted with one
        // query call.
        chunkedTransaction(uids) {
            queries.delete(it)
        }
    }

    /**
     * The result is nullable, so callers must handle the case where OneQuery.maybe yields no
     * mapped record.
     */
    override fun getPermissions(): GGPhotoPermissionModel? {
        return OneQuery(
            queries.selectAllPermissions(
                mapper = ::permissionMapper
            )
        ).maybe()
    }

    /**
     * Unlike delete, this issues a single query with no chunking.
     */
    override fun deleteAll() {
        queries.deleteAllPermissions()
    }

    /**
     * A null subjectType becomes an empty string, while a null policy type stays null in the
     * model.
     */
    private fun permissionMapper(
        uid: GGPhotoPermissionUid,
        subjectOxygenUid: OxygenUid,
        subjectType: String?,
        permissionPolicyType: DbEnum<GGPhotoPermissionLevel>?,
        canUploadToGallery: Boolean,
        canViewGallery: Boolean
    ) = GGPhotoPermissionModel(
        uid = uid,
        subjectOxygenId = subjectOxygenUid,
        subjectType = subjectType ?: "",
        permissionPolicyType = permissionPolicyType?.enumValue(),
        canUploadToGallery = canUploadToGallery,
        canViewGallery = canViewGallery
    )
}
