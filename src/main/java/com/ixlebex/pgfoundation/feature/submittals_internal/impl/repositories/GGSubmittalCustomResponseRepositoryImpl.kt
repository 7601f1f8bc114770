/*
 * Reads and writes submittal custom response rows through one SQLDelight-generated queries object,
 * on top of ProjectScopedRepository with the given project uid. Writes go through upsert, uid-list
 * delete, deleteAll, or a single-column setter picked by a field enum and a string value. Reads
 * wrap selectAll in ListQuery, either as raw rows or mapped into GGSubmittalCustomResponseModel.
 * The same queries object is exposed as the transacter, so the inherited chunkedTransaction and
 * these query calls share one database handle.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalCustomResponseRepositoryImpl(
    projectUid: ProjectUid,
    itemQueries: GGSubmittalCustomResponseQueries
) : ProjectScopedRepository<GGSubmittalCustomResponse>(projectUid), GGSubmittalCustomResponseRepository {

    private val ggSubmittalCustomResponseQueries = itemQueries

    /**
     * SQLDelight query classes implement Transacter, so the queries object can serve as the
     * transacter without a separate database reference.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalCustomResponse) =
        ggSubmittalCustomResponseQueries.upsert(item)

    /**
     * Hands the uid list and the generated delete query to the inherited chunkedTransaction. It
     * has no override keyword, so callers typed as GGSubmittalCustomResponseRepository cannot
     * reach it.
     */
    fun delete(uids: List<GGSubmittalCustomResponseUid>) =
        chunkedTransaction(uids, ggSubmittalCustomResponseQueries::delete)

    override fun deleteAll() = ggSubmittalCustomResponseQueries.deleteAll()

    /**
     * Uses the generated default mapper, so rows come back as the raw GGSubmittalCustomResponse
     * type rather than the model.
     */
    fun items(): ListQuery<GGSubmittalCustomResponse> =
        ListQuery(ggSubmittalCustomResponseQueries.selectAll())

    /**
     * The mapper overload of selectAll calls the mapper once per row, passing the columns in query
     * order.
     */
    override fun submittalCustomResponses(): ListQuery<GGSubmittalCustomResponseModel> =
        ListQuery(
            ggSubmittalCustomResponseQueries.selectAll(
                mapper = ::ggSubmittalCustomResponseModelMapper
            )
        )

    /**
     * Passes each column positionally into the model constructor, so the parameter order here must
     * match both the query's column order and the constructor's order. Every column except uid is
     * nullable, and nulls pass through unchanged.
     */
    @Suppress("LongParameterList")
    private fun ggSubmittalCustomResponseModelMapper(
        uid: GGSubmittalCustomResponseUid,
        value: String?,
        platformId: String?,
        isActive: Boolean?,
        categoryId: String?,
        isApproval: Boolean?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?
    ) = GGSubmittalCustomResponseModel(
        uid,
        value,
        platformId,
        isActive,
        categoryId,
        isApproval,
        createdBy,
        createdAt,
        updatedAt,
        updatedBy
    )

    /**
     * Updates one column of the row identified by uid. The string value is converted to that
     * column's type before the matching private setter is called.
     */
    fun updateSubmittalCustomResponse(
        field: GGSubmittalCustomResponseModelField,
        value: String,
        uid: GGSubmittalCustomResponseUid
    ) {
        // This when covers every enum constant, so adding a field to
        // GGSubmittalCustomResponseModelField needs a new branch here.
        when (field) {
            // The new uid comes from value, and the current uid selects the row. After this branch
            // runs, later updates to that row must use the new uid.
            GGSubmittalCustomResponseModelField.UID -> setSubmittalCustomResponseUid(
                GGSubmittalCustomResponseUid(value),
                uid
            )
            GGSubmittalCustomResponseModelField.VALUE ->
                setSubmittalCustomResponseValue(value, uid)
            GGSubmittalCustomResponseModelField.PLATFORM_ID ->
                setSubmittalResponsePlatformId(value, uid)
            // Kotlin's String.toBoolean returns true only for "true" in any letter case. Any other
            // text, such as "yes" or "1", stores false.
            GGSubmittalCustomResponseModelField.IS_ACTIVE ->
                setSubmittalCustomResponseIsActive(value.toBoolean(), uid)
            GGSubmittalCustomResponseModelField.CATEGORY_ID ->
                setSubmittalCustomResponseCategoryId(value, uid)
            // This branch uses the same toBoolean rule as IS_ACTIVE, so "TRUE" stores true and "y"
            // stores false.
            GGSubmittalCustomResponseModelField.IS_APPROVAL ->
                setSubmittalCustomResponseIsApproval(value.toBoolean(), uid)
            GGSubmittalCustomResponseModelField.CREATED_BY ->
                setSubmittalCustomResponseCreatedBy(value, uid)
            // The raw string goes straight into the AbsoluteDateTime constructor. Any parsing or
            // validation of the date happens inside that type.
            GGSubmittalCustomResponseModelField.CREATED_AT ->
                setSubmittalCustomResponseCreatedAt(AbsoluteDateTime(value), uid)
            GGSubmittalCustomResponseModelField.UPDATED_AT ->
                setSubmittalCustomResponseUpdatedAt(AbsoluteDateTime(value), uid)
            GGSubmittalCustomResponseModelField.UPDATED_BY ->
                setSubmittalCustomResponseUpdatedBy(value, uid)
        }
    }

    /**
     * Each private setter forwards its value and the row uid to the generated query of the same
     * column, with the value first and the uid second.
     */
    private fun setSubmittalCustomResponseUid(
        value: GGSubmittalCustomResponseUid,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseUid(
            value, uid
        )
    }

    private fun setSubmittalCustomResponseValue(
        value: String,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseValue(
            value, uid
        )
    }

    private fun setSubmittalResponsePlatformId(
        value: String,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponsePlatformId(
            value, uid
        )
    }

    private fun setSubmittalCustomResponseIsActive(
        value: Boolean,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseIsActive(
            value, uid
        )
    }

    private fun setSubmittalCustomResponseCategoryId(
        value: String,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseCategoryId(
            value, uid
        )
    }

    private fun setSubmittalCustomResponseIsApproval(
        value: Boolean,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseIsApproval(
            value, uid
        )
    }

    private fun setSubmittalCustomResponseCreatedBy(
        value: String,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseCreatedBy(
            value, uid
        )
    }

    private fun setSubmittalCustomResponseCreatedAt(
        createdAt: AbsoluteDateTime,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseCreatedAt(
            createdAt, uid
        )
    }

    private fun setSubmittalCustomResponseUpdatedAt(
        updatedAt: AbsoluteDateTime,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseUpdatedAt(
            updatedAt, uid
        )
    }

    private fun setSubmittalCustomResponseUpdatedBy(
        value: String,
        uid: GGSubmittalCustomResponseUid
    ) {
        ggSubmittalCustomResponseQueries.setSubmittalCustomResponseUpdatedBy(
            value, uid
        )
    }
}
