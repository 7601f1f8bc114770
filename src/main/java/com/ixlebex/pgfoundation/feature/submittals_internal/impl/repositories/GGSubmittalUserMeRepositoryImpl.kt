/*
 * Stores and reads the current user's submittal records for one project through generated
 * SQLDelight queries. Writes are single upserts, uid-list deletes and per-field updates. Reads run
 * the same selectAll query, returned either as raw rows or mapped into GGSubmittalUserMeModel.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalUserMeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalUserMeModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMe
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalUserMeQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalUserMeRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalUserMeQueries
) : ProjectScopedRepository<GGSubmittalUserMe>(projectUid), GGSubmittalUserMeRepository {
    /**
     * A SQLDelight queries object is itself a Transacter, so base-class transactions run on the
     * same database as these statements.
     */
    override val transacter: Transacter
        get() = itemQueries

    override fun upsert(item: GGSubmittalUserMe) {
        itemQueries.upsert(item)
    }

    /**
     * Hands the uid list to the inherited chunkedTransaction helper, whose block deletes whatever
     * list it is given.
     */
    fun delete(uids: List<String>) {
        chunkedTransaction(uids) {
            itemQueries.delete(it)
        }
    }

    fun items(): ListQuery<GGSubmittalUserMe> = ListQuery(itemQueries.selectAll())

    override fun submittalUserMe(): ListQuery<GGSubmittalUserMeModel> {
        return ListQuery(itemQueries.selectAll(mapper = ::ggSubmittalListUserMeModelMapper))
    }

    /**
     * Row mapper for selectAll: copies the uid and nullable roles columns unchanged into the
     * model.
     */
    private fun ggSubmittalListUserMeModelMapper(uid: String, roles: String?): GGSubmittalUserMeModel {
        return GGSubmittalUserMeModel(uid, roles)
    }

    /**
     * Only UID and ROLES cause a write, and any other field is ignored. value is passed first and
     * uid second to the generated setter.
     */
    fun updateSubmittalStatus(field: GGSubmittalUserMeModelField, value: String, uid: String) {
        when (field) {
            GGSubmittalUserMeModelField.UID -> setSubmittalUserMeUid(value, uid)
            GGSubmittalUserMeModelField.ROLES -> setSubmittalUserMeRoles(value, uid)
            else -> Unit
        }
    }

    private fun setSubmittalUserMeUid(value: String, uid: String) {
        itemQueries.setSubmittalUserId(value, uid)
    }

    private fun setSubmittalUserMeRoles(value: String, uid: String) {
        itemQueries.setSubmittalRoles(value, uid)
    }
}
