package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import org.reactivestreams.Publisher

class ValidUsersSwitch(private val repository: PGUserRepository) : (SqlQuery) -> Publisher<List<ProjectUserOrGroup>> {

    override fun invoke(query: SqlQuery): Publisher<List<ProjectUserOrGroup>> {
        // flatMapSingle does not cancel earlier collections, so several inner row flowables can be
        // collected at once.
        return repository.queryFactory.watchRecords(ProjectUserOrGroup.EMPTY, query)
            .flatMapSingle(ProjectUsersFlowableToList::invoke)
    }
}
