/*
 * Builds notification text and a team-screen deep link for an event where someone was removed from
 * a project group. One event gives one actor and group name; createGroup merges several into a
 * grouped view model listing all group names.
 */
package com.ixlebex.android.controllers.userevents

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.ixlebex.android.R
import com.ixlebex.android.activities.TeamActivity
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.io.json.userevents.LeaveProjectGroupEvent

import rx.Observable
import rx.Observable.just

class LeaveProjectGroupViewModel(context: Context, event: UserEvent) : UserEventViewModel(context, event) {

    /**
     * Cast at construction, so mismatched event data throws ClassCastException immediately.
     */
    private val data = event.eventData as LeaveProjectGroupEvent

    override fun type(): Observable<String> {
        return just(userEvent.type)
    }

    /**
     * Only the first event's actor is shown (an empty list throws IndexOutOfBoundsException);
     * group names are comma-joined, e.g. "Design, QA", while the deep link uses this instance's
     * group and project.
     */
    override fun createGroup(events: List<UserEvent>): UserEventViewModel {
        return GroupedUserEventViewModel.Builder.forType(
                context,
                events,
                title(),
                just(context.getString(R.string.notification_group_description_leave_group,
                        (events[0].eventData as LeaveProjectGroupEvent).actorDisplayName,
                        TextUtils.join(", ", events.map { it.eventData as LeaveProjectGroupEvent }.map { it.groupName }))),
                TeamActivity.getDeepLinkIntent(context, userEvent.projectUid, data.groupUid)
        )
    }

    override fun actionIntent(): Observable<Intent> {
        return just(TeamActivity.getDeepLinkIntent(context, userEvent.projectUid, data.groupUid))
    }

    override fun description(): Observable<String> {
        return just(context.getString(R.string.notification_description_leave_group, data.actorDisplayName, data.groupName))
    }

    override fun missingFields(): List<String> {
        return emptyList()
    }

    override fun userEventCount(): Int {
        return 1
    }

    override fun projectUid(): String {
        return userEvent.projectUid
    }

    companion object {
        /**
         * Type string for removed-from-group events.
         */
        const val TYPE = "removed_from_project_group"
    }
}
