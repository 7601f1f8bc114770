package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import org.reactivestreams.Publisher

class ValidUsersSwitch(private val repository: PGUserRepository) : (SqlQuery) -> Publisher<List<ProjectUserOrGroup>> {

    override fun invoke(query: SqlQuery): Publisher<List<ProjectUserOrGroup>> {
        // switchMapSingle cancels earlier collections, so only the latest inner row flowable is
        // collected.
        return repository.queryFactory.watchRecords(ProjectUserOrGroup.EMPTY, query)
            .switchMapSingle(ProjectUsersFlowableToList::invoke)
    }
}
