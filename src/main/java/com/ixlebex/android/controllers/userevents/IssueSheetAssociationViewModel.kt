/*
 * Turns a user event about a task stamp being added to or removed from a sheet into notification
 * text and a tap target, either for one event or for a group. The event data is cast once at
 * construction; description() and createGroup() each choose a string resource by which of the two
 * variants the data is, then fill it with actor, task and sheet fields. A single event opens the
 * issue detail screen, while a group opens the project's tasks tab.
 */
package com.ixlebex.android.controllers.userevents

import android.content.Context
import android.content.Intent

import com.ixlebex.android.R
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.io.json.userevents.IssueSheetAssociationEventDataJson
import com.ixlebex.android.io.json.userevents.IssueStampAddedEvent
import com.ixlebex.android.io.json.userevents.IssueStampRemovedEvent
import com.ixlebex.android.project.home.ProjectActivity

import rx.Observable
import rx.Observable.just

class IssueSheetAssociationViewModel(
    context: Context,
    userEvent: UserEvent
) : UserEventViewModel(context, userEvent) {

    /**
     * The cast runs in the constructor, so an event carrying any other data type fails with
     * ClassCastException before any method is called.
     */
    private val eventData = userEvent.eventData as IssueSheetAssociationEventDataJson

    override fun description(): Observable<String> {
        // There is no else branch, so the when must cover every subtype of the event data; a new
        // subtype needs a case here and in createGroup to compile.
        val textRes = when (eventData) {
            is IssueStampAddedEvent -> R.string.notification_description_task_stamp_added
            is IssueStampRemovedEvent -> R.string.notification_description_task_stamp_removed
        }

        return just(
            context.getString(textRes,
                eventData.actorDisplayName,
                eventData.issueTitle,
                eventData.issueNumber,
                eventData.sheetName))
    }

    @Throws(UserEventException::class)
    override fun createGroup(events: List<UserEvent>): UserEventViewModel {
        // The actor and the wording come only from the first event; an empty list throws
        // IndexOutOfBoundsException here.
        val firstEventData = events[0].eventData as IssueSheetAssociationEventDataJson
        val actor = firstEventData.actorDisplayName

        val textRes = when (firstEventData) {
            is IssueStampAddedEvent -> R.string.notification_group_description_task_stamp_added
            is IssueStampRemovedEvent -> R.string.notification_group_description_task_stamp_removed
        }

        // Each task becomes "title (number)", with the default task title used when the title is
        // null, and the parts are joined with ", ": titles "Door" #4 and none #7 give "Door (4),
        // <default title> (7)".
        val descriptionObs = just(
            context.getString(
                textRes,
                actor,
                events.map { it.eventData as IssueSheetAssociationEventDataJson }.map {
                    "${it.issueTitle ?: context.getString(R.string.default_task_title)} (${it.issueNumber})"
                }.joinToString()
            ))

        return GroupedUserEventViewModel.Builder.forType(
            context,
            events,
            title(),
            descriptionObs,
            ProjectActivity.getLaunchIntent(context, userEvent.projectUid, ProjectActivity.Tab.TASKS,
                    null, null, true))
    }

    private fun singleEventRoutingIntent(): Intent {
        return IssueDetailActivity.getLaunchIntent(context, userEvent.projectUid, eventData.issueUid).apply {
            putExtra("type", userEvent.type)
        }
    }

    override fun actionIntent() = just(singleEventRoutingIntent())
    override fun projectUid() = userEvent.projectUid
    override fun type() = just(userEvent.type)

    override fun userEventCount() = 1
    override fun missingFields(): List<String> = emptyList()
}
