/*
 * Keeps one project's submittal custom type rows through SQLDelight-generated queries. Writes go
 * straight to itemQueries: upsert, chunked deletes through the inherited chunkedTransaction
 * helper, deleteAll, and single-column updates chosen by updateSubmittalCustomType from a field
 * enum and a string. Reads wrap selectAll or selectInUseV2 in ListQuery. The model reads map each
 * row into GGSubmittalCustomTypeModel through the private mapper. The queries object also serves
 * as the transacter, so transactions the base class opens run on the same database as the queries.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalCustomTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGSubmittalCustomTypeRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalCustomTypeQueries
) :
    ProjectScopedRepository<GGSubmittalCustomType>(
        projectUid = projectUid
    ),
    GGSubmittalCustomTypeRepository {

    /**
     * Generated SQLDelight query classes are Transacters themselves, so the queries object can be
     * handed out directly.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalCustomType) = itemQueries.upsert(item)
    fun delete(uids: List<GGSubmittalCustomTypeUid>) {
        // The uid list and the delete query reference go to the inherited helper, which decides
        // how the list is split and wrapped in transactions.
        chunkedTransaction(uids, itemQueries::delete)
    }

    override fun deleteAll() {
        itemQueries.deleteAll()
    }

    /**
     * Returns raw rows with no mapping, unlike the model queries below.
     */
    fun items(): ListQuery<GGSubmittalCustomType> = ListQuery(itemQueries.selectAll())

    /**
     * SQLDelight passes the selected columns to the mapper by position, so the mapper's parameter
     * order must match this query's column order.
     */
    override fun submittalCustomTypes(): ListQuery<GGSubmittalCustomTypeModel> =
        ListQuery(itemQueries.selectAll(::ggSubmittalCustomTypeModelMapper))

    // The query is produced lazily each time the source is asked for it.
    override fun submittalCustomTypesInUse(): ListQuery<GGSubmittalCustomTypeModel> =
        ListQuery(
            QuerySource.QueryProducerQuerySource {
                // The same mapper is reused here, so selectInUseV2 must select the same columns in
                // the same order as selectAll.
                itemQueries.selectInUseV2(::ggSubmittalCustomTypeModelMapper).asQuerySource()
            }
        )

    /**
     * Copies every column into the model one-to-one with no conversion.
     */
    private fun ggSubmittalCustomTypeModelMapper(
        uid: GGSubmittalCustomTypeUid,
        value: String,
        platformId: String?,
        isActive: Boolean,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?
    ): GGSubmittalCustomTypeModel {
        return GGSubmittalCustomTypeModel(
            uid = uid,
            value = value,
            platformId = platformId,
            isActive = isActive,
            createdBy = createdBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            updatedBy = updatedBy
        )
    }

    /**
     * The string value is converted per field before the update. IS_ACTIVE uses toBoolean, so only
     * "true" in any letter case gives true, and "yes" or "1" give false. Both timestamp fields
     * wrap the string in AbsoluteDateTime. Nullable columns always receive a non-null string here,
     * so this path cannot clear a column.
     */
    fun updateSubmittalCustomType(field: GGSubmittalCustomTypeModelField, value: String, uid: GGSubmittalCustomTypeUid) {
        when (field) {
            // This rewrites the row's key: the new value replaces uid, and later updates must
            // address the row by the new value.
            GGSubmittalCustomTypeModelField.UID -> setSubmittalCustomTypeUid(GGSubmittalCustomTypeUid(value), uid)
            GGSubmittalCustomTypeModelField.VALUE -> setSubmittalCustomTypeValue(value, uid)
            GGSubmittalCustomTypeModelField.PLATFORM_ID -> setSubmittalCustomTypePlatformId(value, uid)
            GGSubmittalCustomTypeModelField.IS_ACTIVE -> setSubmittalCustomTypeIsActive(value.toBoolean(), uid)
            GGSubmittalCustomTypeModelField.CREATED_BY -> setSubmittalCustomTypeCreatedBy(value, uid)
            GGSubmittalCustomTypeModelField.CREATED_AT -> setSubmittalCustomTypeCreatedAt(AbsoluteDateTime(value), uid)
            GGSubmittalCustomTypeModelField.UPDATED_AT -> setSubmittalCustomTypeUpdatedAt(AbsoluteDateTime(value), uid)
            GGSubmittalCustomTypeModelField.UPDATED_BY -> setSubmittalCustomTypeUpdatedBy(value, uid)
        }
    }

    /**
     * Each setter forwards to one generated update statement; the first argument is the new column
     * value and the second picks the row by its current uid.
     */
    private fun setSubmittalCustomTypeUid(value: GGSubmittalCustomTypeUid, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypeUid(value, uid)
    }

    private fun setSubmittalCustomTypeValue(value: String, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypeValue(value, uid)
    }

    private fun setSubmittalCustomTypePlatformId(value: String?, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypePlatformId(value, uid)
    }

    private fun setSubmittalCustomTypeIsActive(value: Boolean, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypeIsActive(value, uid)
    }

    private fun setSubmittalCustomTypeCreatedBy(value: String?, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypeCreatedBy(value, uid)
    }

    private fun setSubmittalCustomTypeCreatedAt(value: AbsoluteDateTime?, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypeCreatedAt(value, uid)
    }

    private fun setSubmittalCustomTypeUpdatedAt(
        value: AbsoluteDateTime?,
        uid: GGSubmittalCustomTypeUid
    ) {
        itemQueries.setGGSubmittalCustomTypeUpdatedAt(value, uid)
    }

    private fun setSubmittalCustomTypeUpdatedBy(value: String?, uid: GGSubmittalCustomTypeUid) {
        itemQueries.setGGSubmittalCustomTypeUpdatedBy(value, uid)
    }

}
