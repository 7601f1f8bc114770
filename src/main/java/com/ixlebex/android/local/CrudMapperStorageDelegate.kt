/*
 * Generic LocalSyncStorage.Delegate that stores domain items of type D as CrudMapper rows of type
 * A, converting each one with the supplied toStorageType extension. Deletes are scoped by project
 * uid.
 */
package com.ixlebex.android.local

import android.content.Context
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.sync.LocalSyncStorage

class CrudMapperStorageDelegate<D, A : PGDB.Data<A>>(
    context: Context,
    emptyInstance: A,
    private val toStorageType: D.() -> A
) : LocalSyncStorage.Delegate<D> {

    /**
     * Built on first use, so the mapper is not created until the first delete or insert runs.
     */
    private val mapper: CrudMapper<A> by lazy {
        CrudMapper(context, emptyInstance)
    }

    override fun delete(projectUid: String, uids: List<String>): Int {
        return mapper.delete(
                BasicConjunction.and(
                        BasicSelection.isOneOf("project_uid", projectUid),
                        BasicSelection.isOneOf("uid", uids)
                )
        )
    }

    override fun deleteAll(projectUid: String): Int {
        return mapper.delete(BasicSelection.`is`("project_uid", projectUid))
    }

    /**
     * Returns the count that bulkInsert reports.
     */
    override fun insert(items: List<D>): Int = mapper.bulkInsert(items.map { it.toStorageType() })
}
