/*
 * Builds a shared stream of valid users: one selection becomes a where-filtered query, and its
 * watched records arrive as lists.
 */
package com.ixlebex.android.repository

import com.jakewharton.rx.ReplayingShare
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import io.reactivex.Flowable

class ValidUsers(
    private val selectionForArguments: Lazy<Selection>,
    private val baseQuery: Lazy<SqlQuery>,
    private val repository: PGUserRepository
) : () -> Flowable<List<ProjectUserOrGroup>> {

    /**
     * Flowable.just emits a single selection, so switchMap runs one query watch; both lazy values
     * are read here, and each call builds its own shared chain.
     */
    override fun invoke(): Flowable<List<ProjectUserOrGroup>> {
        // The latest result is replayed to every new subscriber.
        return Flowable.just(selectionForArguments.value)
            .map(SqlQueryWhere(baseQuery.value))
            .switchMap(ValidUsersSwitch(repository)::invoke)
            .compose(ReplayingShare.instance())
    }
}
