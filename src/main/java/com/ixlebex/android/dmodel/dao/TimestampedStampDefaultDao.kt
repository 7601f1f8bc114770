/*
 * Streams one project's TimestampedStampDefaultView rows, ordered by their position column, using
 * the query support in BaseDao.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.TimestampedStampDefaultView
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

class TimestampedStampDefaultDao(liveQueryFactory: LiveQueryFactory, client: Client) : BaseDao<TimestampedStampDefaultView>(liveQueryFactory, TimestampedStampDefaultView.EMPTY, client) {

    /**
     * Only rows whose project_uid equals the argument are selected. Ascending position puts
     * position 1 before 2, and flowOfLists makes the Flowable emit whole lists rather than single
     * items.
     */
    fun fetchAll(projectUid: String): Flowable<List<TimestampedStampDefaultView>> =
            SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid))
                    .order(BasicOrder.asc("position"))
                    .run { streamProvider.fetchStreamOnQuery(this) }
                    .flowOfLists()
}
