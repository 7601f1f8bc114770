/*
 * Serves activity types from the generated PTActivityTypeQueries inside a project-scoped
 * repository. Every read passes the same private mapper to its generated query and wraps the
 * result in ListQuery or OneQuery, so callers receive domain models rather than table rows. Writes
 * hand the row type or the UIDs straight to the generated queries.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.progressTracking.ProgressType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityType
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivityTypeQueries
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityTypeModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class PTActivityTypeRepositoryImpl(
    projectUid: ProjectUid,
    private val ptActivityTypeQueries: PTActivityTypeQueries
) :
    ProjectScopedRepository<PTActivityType>(projectUid), PTActivityTypeRepository {
    /**
     * The generated queries object is itself a Transacter, so it fills that role for the base
     * class.
     */
    override val transacter: Transacter = ptActivityTypeQueries

    override fun fetchAll(): ListQuery<PTActivityTypeModel> {
        return ListQuery(ptActivityTypeQueries.fetchAll(mapper = ::ptActivityTypeModelMapper))
    }

    override fun byActivityTypeUid(uid: PTActivityTypeUid): OneQuery<PTActivityTypeModel> {
        return OneQuery(
            ptActivityTypeQueries.byActivityTypeUid(
                uid,
                ::ptActivityTypeModelMapper
            )
        )
    }

    override fun byObjectTypeUid(objectTypeUid: PTObjectTypeUid): ListQuery<PTActivityTypeModel> {
        return ListQuery(
            ptActivityTypeQueries.byObjectTypeUid(
                objectTypeUid,
                ::ptActivityTypeModelMapper
            )
        )
    }

    /**
     * Implements the base class's write hook: the PTActivityType row goes to the generated upsert
     * unchanged.
     */
    override fun upsert(item: PTActivityType) {
        ptActivityTypeQueries.upsert(item)
    }

    fun deleteAll() {
        ptActivityTypeQueries.deleteAll()
    }

    /**
     * All UIDs in the list go to a single delete query call.
     */
    fun delete(uids: List<PTActivityTypeUid>) {
        ptActivityTypeQueries.delete(uids)
    }

    /**
     * All three reads use this mapper by reference, so its parameters must stay in the column
     * order that the generated queries supply.
     */
    private fun ptActivityTypeModelMapper(
        uid: PTActivityTypeUid,
        objectTypeUid: PTObjectTypeUid,
        name: String,
        color: String,
        sort: Int,
        progressType: DbEnum<ProgressType>,
        progressUnit: String?
    ): PTActivityTypeModel {
        // ProgressType.UNKNOWN is the fallback passed to enumValue, and the other columns pass
        // through in parameter order.
        return PTActivityTypeModel(
            uid, objectTypeUid, name, color, sort, progressType.enumValue(
                ProgressType.UNKNOWN
            ), progressUnit
        )
    }
}
