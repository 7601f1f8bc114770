package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.PushItem
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

/**
 * Live reads of the push queue table.
 */
class PushItemDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<PushItem>(queryFactory, PushItem.EMPTY, client) {

    /**
     * Every queued push item, again on each change of the table.
     */
    fun fetchAll(): Flowable<List<PushItem>> = fetchListOnQuery(SqlQuery())
}
