/*
 * Reads and writes one project's submittal item type rows through the SQLDelight-generated
 * GGSubmittalItemTypeQueries. Rows come back either as generated GGSubmittalItemType records or,
 * through a private mapper, as GGSubmittalItemTypeModel values built from the uid, key and value
 * columns. Edits arrive as a field enum plus a string and are routed to one column-specific update
 * query. Batch deletes are handed to the project-scoped base class.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalItemTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalItemTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalItemTypeModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemTypeQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemTypeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalItemTypeRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalItemTypeQueries
) : ProjectScopedRepository<GGSubmittalItemType>(projectUid),
    GGSubmittalItemTypeRepository {

    /**
     * The generated queries object is itself a Transacter, so transactions opened through this
     * property and the item type queries share one transacter.
     */
    override val transacter: Transacter get() = itemQueries

    override fun upsert(item: GGSubmittalItemType) {
        itemQueries.upsert(item)
    }

    fun delete(uids: List<GGSubmittalItemTypeUid>) {
        // Passes the uid list and a reference to the generated delete query to the base class's
        // chunkedTransaction, which handles grouping and transaction handling.
        chunkedTransaction(uids, itemQueries::delete)
    }

    /**
     * Unmapped counterpart of submittalItemTypes, returning the generated row records instead of
     * models.
     */
    fun items(): ListQuery<GGSubmittalItemType> = ListQuery(itemQueries.selectAll())

    override fun submittalItemTypes(): ListQuery<GGSubmittalItemTypeModel> = ListQuery(
        itemQueries.selectAll(::ggSubmittalItemTypesModelMapper)
    )

    /**
     * SQLDelight calls this mapper positionally for each row, so the parameter order and types
     * must match the selectAll columns uid, key, value.
     */
    private fun ggSubmittalItemTypesModelMapper(
        uid: GGSubmittalItemTypeUid,
        key: String,
        value: String,
    ) = GGSubmittalItemTypeModel(uid, key, value)

    fun updateSubmittalItemType(
        field: GGSubmittalItemTypeModelField,
        value: String,
        uid: GGSubmittalItemTypeUid,
    ) {
        // The uid argument names the existing row and value is its new content. For example, field
        // KEY with value "Shop drawing" and uid u runs setSubmittalItemTypeKey("Shop drawing", u).
        // The UID case wraps value in GGSubmittalItemTypeUid and rewrites the row's own
        // identifier, so lookups by the old uid stop matching. Any other field falls into the
        // empty else branch and changes nothing.
        when (field) {
            GGSubmittalItemTypeModelField.UID -> setSubmittalItemTypeUid(
                GGSubmittalItemTypeUid(value),
                uid
            )

            GGSubmittalItemTypeModelField.KEY -> setSubmittalItemTypeKey(value, uid)
            GGSubmittalItemTypeModelField.VALUE -> setSubmittalItemTypeValue(value, uid)
            else -> {}
        }
    }

    private fun setSubmittalItemTypeUid(
        value: GGSubmittalItemTypeUid,
        uid: GGSubmittalItemTypeUid,
    ) = itemQueries.setSubmittalItemTypeUid(value, uid)

    private fun setSubmittalItemTypeKey(
        value: String,
        uid: GGSubmittalItemTypeUid,
    ) = itemQueries.setSubmittalItemTypeKey(value, uid)

    private fun setSubmittalItemTypeValue(
        value: String,
        uid: GGSubmittalItemTypeUid,
    ) = itemQueries.setSubmittalItemTypeValue(value, uid)

}
