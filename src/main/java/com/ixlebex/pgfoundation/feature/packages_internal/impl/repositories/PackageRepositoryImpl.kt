/*
 * Stores and reads one project's packages through SQLDelight's generated PackageQueries. Writes go
 * straight to those queries. Reads wrap them in ListQuery or OneQuery, with packageModelMapper
 * turning each row into a PackageModel. The same queries object is exposed as the transacter.
 */
package com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.packages.models.PackageModel
import com.ixlebex.pgfoundation.feature.packages.project.Package
import com.ixlebex.pgfoundation.feature.packages.project.PackageQueries
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class PackageRepositoryImpl(
    projectUid: ProjectUid,
    private val packageQueries: PackageQueries,
) : ProjectScopedRepository<Package>(projectUid),
    Deletable<PackageUid>,
    PackageRepository {

    /**
     * PackageQueries also acts as the Transacter, so a transaction opened through this property
     * spans the same query object used by every method below.
     */
    override val transacter: Transacter = packageQueries

    override fun upsert(item: Package) {
        packageQueries.upsert(item)
    }

    /**
     * The single key is wrapped in a one-element list, so one list-based delete query serves both
     * overloads.
     */
    override fun delete(key: PackageUid) = packageQueries.delete(listOf(key))

    fun delete(uids: List<PackageUid>) = packageQueries.delete(uids)

    override fun all(): ListQuery<PackageModel> = ListQuery(packageQueries.selectAll(::packageModelMapper))

    override fun getPackageByUid(uid: PackageUid): OneQuery<PackageModel> = OneQuery(
        packageQueries.selectByUid(
            uid = uid,
            mapper = ::packageModelMapper
        )
    )

    fun deleteAll() = packageQueries.deleteAll()
}

/**
 * Row mapper for selectAll and selectByUid. The queries fill its arguments by position in column
 * order, so the parameters must stay aligned with the SQL. toInt keeps only the low 32 bits of
 * each Long counter.
 */
fun packageModelMapper(
    uid: PackageUid,
    name: String,
    description: String?,
    displayId: Long,
    isLocked: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    updatedByName: String,
    resourceCount: Long,
): PackageModel {

    return PackageModel(
        uid = uid,
        name = name,
        description = description,
        isLocked = isLocked,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        updatedByName = updatedByName,
        displayId = displayId.toInt(),
        resourceCount = resourceCount.toInt(),
    )
}
