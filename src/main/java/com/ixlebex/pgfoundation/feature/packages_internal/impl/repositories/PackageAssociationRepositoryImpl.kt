/*
 * Implements the package-association repository on the SQLDelight-generated
 * PackageAssociationQueries, scoped to the project uid handed to ProjectScopedRepository. Writes
 * go straight to the generated upsert and delete statements. Reads pass
 * packageAssociationModelMapper to the generated selects, so rows arrive as
 * PackageAssociationModel before being wrapped in ListQuery or OneQuery. The same queries object
 * also serves as the Transacter, so transactions and statements share one database handle.
 */
package com.ixlebex.pgfoundation.feature.packages_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.packages.models.PackageAssociationModel
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociationQueries
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageAssociationRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class PackageAssociationRepositoryImpl(
    projectUid: ProjectUid,
    private val packageAssociationQueries: PackageAssociationQueries
) : ProjectScopedRepository<PackageAssociation>(
    projectUid
),
    Deletable<PackageAssociationUid>,
    PackageAssociationRepository {

    /**
     * The generated queries object is itself a Transacter, so it is reused here rather than
     * keeping a separate handle.
     */
    override val transacter: Transacter = packageAssociationQueries

    override fun upsert(item: PackageAssociation) =
        packageAssociationQueries.upsert(item)

    /**
     * Wraps the single key in a one-element list, so one list-based delete statement serves both
     * overloads.
     */
    override fun delete(key: PackageAssociationUid) {
        packageAssociationQueries.delete(listOf(key))
    }

    /**
     * Not an override, so only callers holding the implementation type can delete several uids in
     * one statement.
     */
    fun delete(uids: List<PackageAssociationUid>) {
        packageAssociationQueries.delete(uids)
    }

    override fun all() =
        ListQuery(packageAssociationQueries.selectAll(mapper = ::packageAssociationModelMapper))

    override fun getPackageAssociationByUid(uid: PackageAssociationUid) =
        OneQuery(packageAssociationQueries.selectByUid(uid = uid, mapper = ::packageAssociationModelMapper))

    /**
     * Runs the generated deleteAll statement, which takes no uid list, unlike the two delete
     * methods above.
     */
    fun deleteAll() =
        packageAssociationQueries.deleteAll()
}

/**
 * Parameters follow the column order the generated selects pass to the mapper, with createdAt and
 * createdBy before documentVersionUid. Named arguments map them onto the model's own field order.
 */
fun packageAssociationModelMapper(
    uid: PackageAssociationUid,
    packageUid: PackageUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    documentVersionUid: DocumentVersionUid
): PackageAssociationModel = PackageAssociationModel(
    uid = uid,
    packageUid = packageUid,
    documentVersionUid = documentVersionUid,
    createdAt = createdAt,
    createdBy = createdBy
)
