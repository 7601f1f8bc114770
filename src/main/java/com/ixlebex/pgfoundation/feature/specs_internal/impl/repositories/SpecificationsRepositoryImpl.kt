/*
 * Reads and writes specification rows for one project through SQLDelight query objects. Writes go
 * through specsQueries, either one row at a time or as a batch inside a transaction on that same
 * object, which is exposed as transacter. Reads go through specsCompositeQueries, and each result
 * is wrapped in a ListQuery or OneQuery with a private mapper that turns a row into a SpecsModel.
 * There are two mappers because the composite queries return two row shapes: one with a path
 * column, and one with a combined name and a nullable spec version count instead. Deletes by id
 * are passed to the base-class helper chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.feature.specs.project.SpecsQueries
import com.ixlebex.pgfoundation.feature.specs.repositories.SpecsRepository
import com.ixlebex.pgfoundation.feature.specs_internal.impl.models.extensions.toSpecs
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.SpecsCompositeQueries

/**
 * projectUid is handed to ProjectScopedRepository and is not read anywhere else in this class.
 */
class SpecificationsRepositoryImpl constructor(
    projectUid: ProjectUid,
    private val specsQueries: SpecsQueries,
    private val specsCompositeQueries: SpecsCompositeQueries
) : ProjectScopedRepository<Specs>(
    projectUid
), SpecsRepository {
    /**
     * A SQLDelight Queries object is itself a Transacter, so transactions opened through this
     * property run on the same database as the upserts inside them.
     */
    override val transacter: Transacter = specsQueries

    override fun upsert(item: Specs) = specsQueries.upsert(item)

    /**
     * Wrapping the loop in one transaction makes the batch commit together: if any conversion or
     * upsert throws, the upserts already done in this batch roll back. An empty iterable runs an
     * empty transaction.
     */
    override fun upsert(items: Iterable<SpecsModel>) = transacter.transaction {
        items.forEach {
            specsQueries.upsert(it.toSpecs())
        }
    }

    /**
     * SQLDelight calls the mapper once per result row, passing the columns in select order, so
     * specModelMapper's parameter list must match this query's columns in number, order and
     * nullability.
     */
    override fun fetchSpecList(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchSpecList(::specModelMapper))

    override fun fetchAllSpecSection(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchAllSpecSection(::specModelMapper))

    /**
     * The uid argument is the only filter passed here; the rows come back in the same
     * path-carrying shape as the other section queries.
     */
    override fun fetchSubSpecSection(uid:SpecUid): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchSubSpecSection(uid,::specModelMapper))

    override fun fetchPrimarySpecSection(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchPrimarySpecSection(::specModelMapper))

    override fun deleteAll() = specsQueries.deleteAll()
    /**
     * The uid list and the generated delete statement are handed to the base-class
     * chunkedTransaction, which decides how the list is split and applied.
     */
    override fun delete(uids: List<SpecUid>) = chunkedTransaction(uids, specsQueries::delete)
    /**
     * Maps the row shape that carries a path column. The database column revision becomes
     * SpecsModel.version, and every other column passes through under the same name.
     */
    private fun specModelMapper(
        id: SpecUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        lastModifiedAt: AbsoluteDateTime?,
        lastModifiedBy: String?,
        specNumber: String,
        specName: String,
        revision: Long,
        startPageNumber: Long,
        endPageNumber: Long,
        specSectionPdfFileName: String?,
        specSectionPdfBucketKey: String?,
        specSectionPdfObjectKey: String?,
        refId: String?,
        parentId: SpecUid?,
        versionSetName: String,
        issuedDate: AbsoluteDateTime?,
        versionCount: Long,
        path: String?
    ): SpecsModel = SpecsModel(
        id = id,
        createdAt = createdAt,
        createdBy = createdBy,
        lastModifiedAt = lastModifiedAt,
        lastModifiedBy = lastModifiedBy,
        specNumber = specNumber,
        specName = specName,
        version = revision,
        startPageNumber = startPageNumber,
        endPageNumber = endPageNumber,
        specSectionPdfFileName = specSectionPdfFileName,
        specSectionPdfBucketKey = specSectionPdfBucketKey,
        specSectionPdfObjectKey = specSectionPdfObjectKey,
        refId = refId,
        parentId = parentId,
        versionSetName = versionSetName,
        issuedDate = issuedDate,
        versionCount = versionCount,
        path = path
    )

    /**
     * This query and the three below return the wider row shape with combinedSpecsName and
     * specsVersionCount, so they need specModelMapperWithVersionCount rather than specModelMapper.
     */
    override fun fetchPrimarySpecSectionV3(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchPrimarySpecSectionV3(::specModelMapperWithVersionCount))

    override fun fetchGroupSpecification(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchGroupSpecification(::specModelMapperWithVersionCount))

    override fun fetchSpecificationWithSpecificationNumber(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchSpecificationWithSpecificationNumber(::specModelMapperWithVersionCount))

    override fun fetchSpecificationWithEmptySpecificationNumber(): ListQuery<SpecsModel> =
        ListQuery(specsCompositeQueries.fetchSpecificationWithEmptySpecificationNumber(::specModelMapperWithVersionCount))

    /**
     * Reuses the path-carrying row shape, filtered by the given uid.
     */
    override fun fetchSpecificationModelFromId(uid: SpecUid): OneQuery<SpecsModel> =
        OneQuery(specsCompositeQueries.fetchSpecificationModelFromId(uid,::specModelMapper))

    /**
     * This row shape has no path column, so path is filled with an empty string. specsVersionCount
     * stays nullable and is kept separate from the non-null versionCount column.
     */
    private fun specModelMapperWithVersionCount(
        id: SpecUid,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        lastModifiedAt: AbsoluteDateTime?,
        lastModifiedBy: String?,
        specNumber: String,
        specName: String,
        revision: Long,
        startPageNumber: Long,
        endPageNumber: Long,
        specSectionPdfFileName: String?,
        specSectionPdfBucketKey: String?,
        specSectionPdfObjectKey: String?,
        refId: String?,
        parentId: SpecUid?,
        versionSetName: String,
        issuedDate: AbsoluteDateTime?,
        versionCount: Long,
        combinedSpecsName: String?,
        specsVersionCount: Long?
    ): SpecsModel = SpecsModel(
        id = id,
        createdAt = createdAt,
        createdBy = createdBy,
        lastModifiedAt = lastModifiedAt,
        lastModifiedBy = lastModifiedBy,
        specNumber = specNumber,
        specName = specName,
        version = revision,
        startPageNumber = startPageNumber,
        endPageNumber = endPageNumber,
        specSectionPdfFileName = specSectionPdfFileName,
        specSectionPdfBucketKey = specSectionPdfBucketKey,
        specSectionPdfObjectKey = specSectionPdfObjectKey,
        refId = refId,
        parentId = parentId,
        versionSetName = versionSetName,
        issuedDate = issuedDate,
        versionCount = versionCount,
        path = "",
        combinedSpecsName = combinedSpecsName,
        specsVersionCount =specsVersionCount
    )
    private fun absoluteDateTimeModelMapper(date: AbsoluteDateTime): AbsoluteDateTime = date
}
