/*
 * Streams a project's user events in two forms: events with a valid type and event data, newest
 * first, and events not yet seen. Both methods build selections that BaseDao's streamProvider
 * runs, and both emit whole lists.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.controllers.userevents.UserEventViewModel
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

class UserEventDao(liveQueryFactory: LiveQueryFactory, client: Client) : BaseDao<UserEvent>(liveQueryFactory, UserEvent.EMPTY, client) {

    /**
     * All three conditions are ANDed: the project must match, the type must be in
     * UserEventViewModel.getValidTypes(), and event_data must not equal the value "null" given to
     * isNot. Descending created_at puts the latest event first.
     */
    fun fetchValidUserEvents(projectUid: String): Flowable<List<UserEvent>> =
            SqlQuery.withWhere(BasicConjunction.and(
                    BasicSelection.`is`("project_uid", projectUid),
                    BasicSelection.isOneOf("type", UserEventViewModel.getValidTypes()),
                    BasicSelection.isNot("event_data", "null")))
                    .order(BasicOrder.desc("created_at"))
                    .run { streamProvider.fetchStreamOnQuery(this) }
                    .flowOfLists()

    /**
     * Unlike the query above, this passes the bare selection to fetchStreamOnSelection, so no
     * ordering is set here. Seen is matched against 0.
     */
    fun fetchUnseenEvents(projectUid: String): Flowable<List<UserEvent>> =
            BasicConjunction.and(
                    BasicSelection.`is`("project_uid", projectUid),
                    BasicSelection.`is`("seen", 0))
                    .run { streamProvider.fetchStreamOnSelection(this) }
                    .flowOfLists()
}
