/*
 * Stores and reads one project's submittal role rows (uid, key, value) through the generated
 * GGSubmittalRolesQueries. Writes go through upsert, a uid-list delete and per-column setters.
 * Reads come back wrapped in ListQuery, either as raw GGSubmittalRoles rows or as
 * GGSubmittalRolesModel built by the private mapper.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRolesQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGSubmittalRolesRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalRolesQueries
) : ProjectScopedRepository<GGSubmittalRoles>(projectUid), GGSubmittalRolesRepository{

    /**
     * Generated SQLDelight query classes implement Transacter, so transactions opened through this
     * property run on the queries' own database.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalRoles) {
        itemQueries.upsert(item)
    }

    fun delete(uids: List<GGSubmittalRolesUid>) {
        // The list goes through the base class's chunkedTransaction, and each list the lambda
        // receives is removed with one delete call.
        chunkedTransaction(uids) { chuckedUids ->
            itemQueries.delete(uid = chuckedUids)
        }
    }

    override fun getRoles(roleIds: List<GGSubmittalRolesUid>): ListQuery<GGSubmittalRolesModel> {
        // Reads only rows whose uid is in roleIds, each mapped to a model.
        return ListQuery(
            itemQueries.selectAllRoles(
                uid = roleIds,
                mapper = ::ggSubmittalRolesModelMapper
            )
        )
    }

    /**
     * Returns the generated row type unmapped, while submittalRoles reads the same selectAll query
     * but maps each row to a model.
     */
    fun items(): ListQuery<GGSubmittalRoles> {
        return ListQuery(itemQueries.selectAll())
    }

    override fun submittalRoles(): ListQuery<GGSubmittalRolesModel> {
        return ListQuery(itemQueries.selectAll(::ggSubmittalRolesModelMapper))
    }

    /**
     * Passed as a function reference mapper, so its parameter order must match the column order of
     * the selectAll and selectAllRoles results.
     */
    private fun ggSubmittalRolesModelMapper(
        uid: GGSubmittalRolesUid,
        key: String,
        value: String
    ) = GGSubmittalRolesModel(
        uid = uid,
        key = key,
        value = value
    )

    /**
     * Routes a one-column edit to its setter and converts the string to the column's type first.
     * Any field without a branch falls to else and changes nothing.
     */
    fun updateSubmittalRoles(field: GGSubmittalRolesModelField, value: String, uid: GGSubmittalRolesUid) {
        when (field) {
            // Rewrites the row's own uid, so later calls must address the row by the new value.
            GGSubmittalRolesModelField.UID -> setSubmittalRolesUid(value = GGSubmittalRolesUid(value), uid = uid)
            GGSubmittalRolesModelField.KEY -> setSubmittalRolesKey(value = value, uid = uid)
            GGSubmittalRolesModelField.VALUE -> setSubmittalRolesValue(value = value, uid = uid)
            else -> Unit
        }
    }

    private fun setSubmittalRolesUid(value: GGSubmittalRolesUid, uid: GGSubmittalRolesUid) {
        itemQueries.setSubmittalRolesUid(
            itemTypeUid = value,
            uid = uid
        )
    }

    private fun setSubmittalRolesKey(value: String, uid: GGSubmittalRolesUid) {
        itemQueries.setSubmittalRolesKey(
            key = value,
            uid = uid
        )
    }

    private fun setSubmittalRolesValue(value: String, uid: GGSubmittalRolesUid) {
        itemQueries.setSubmittalRolesValue(
            body = value,
            uid = uid
        )
    }
}
