/*
 * Builds the notification text, grouping and launch intent for one issue-assignment user event,
 * reading its fields from the event's IssueAssignedEventDataJson payload. description chooses
 * among six string resources: the legacy texts when the assignee type, name or uid is missing,
 * otherwise a user or a group text, each with or without a due date. An unknown assignee type
 * yields an empty description and is reported to analytics together with the serialized payload.
 * Tapping the notification opens the issue detail screen, while a group of such events opens the
 * project's sheets tab.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.features.issues.detail.IssueDetailActivity;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.userevents.IssueAssignedEventDataJson;
import com.ixlebex.android.project.home.ProjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import timber.log.Timber;

class IssueAssignedViewModel extends UserEventViewModel {

    private final IssueAssignedEventDataJson eventData;

    IssueAssignedViewModel(Context context, UserEvent userEvent) {
        super(context, userEvent);
        // The cast assumes the event's payload is an IssueAssignedEventDataJson. Any other payload
        // type throws ClassCastException here, at construction.
        eventData = (IssueAssignedEventDataJson) getUserEvent().getEventData();
    }

    @Override
    public Observable<String> description() {
        String assigneeType = eventData.assigneeType;

        // If any one of the three fields is null, the event takes the legacy path, whose texts do
        // not name the assignee.
        if (assigneeType == null || eventData.assigneeName == null || eventData.assigneeUid == null) {
            return getLegacyDescription();
        }

        // This branch and the one below differ in the string resource chosen and in the formatted
        // date argument. In both, the group texts also take assigneeName.
        if (eventData.dueDate != null) {
            switch (assigneeType) {
                case "user":
                    return Observable.just(
                            getContext().getString(
                                    R.string.notification_description_task_assigned_to_user,
                                    eventData.actorDisplayName,
                                    eventData.issueTitle,
                                    eventData.issueNumber,
                                    eventData.dueDate.getFormattedDateString()
                            )
                    );
                case "group":
                    return Observable.just(
                            getContext().getString(
                                    R.string.notification_description_task_assigned_to_group,
                                    eventData.actorDisplayName,
                                    eventData.assigneeName,
                                    eventData.issueTitle,
                                    eventData.issueNumber,
                                    eventData.dueDate.getFormattedDateString()
                            )
                    );
                // For example, an assignee type of "team" reaches this case, logs the analytics
                // event and shows an empty description.
                default:
                    logUnexpectedAssigneeError();
                    return Observable.just("");
            }
        }

        switch (assigneeType) {
            case "user":
                return Observable.just(getContext().getString(
                        R.string.notification_description_task_assigned_to_user_no_due_date,
                        eventData.actorDisplayName,
                        eventData.issueTitle,
                        eventData.issueNumber));
            case "group":
                return Observable.just(getContext().getString(
                        R.string.notification_description_task_assigned_to_group_no_due_date,
                        eventData.actorDisplayName,
                        eventData.assigneeName,
                        eventData.issueTitle,
                        eventData.issueNumber));
            default:
                logUnexpectedAssigneeError();
                return Observable.just("");
        }
    }

    /**
     * Used for events that lack assignee details. It chooses the due-date or the no-due-date text
     * in the same way description does.
     */
    private Observable<String> getLegacyDescription() {
        if (eventData.dueDate != null) {
            return Observable.just(getContext().getString(
                    R.string.notification_description_task_assigned,
                    eventData.actorDisplayName,
                    eventData.issueTitle,
                    eventData.issueNumber,
                    eventData.dueDate.getFormattedDateString()
            ));
        }

        return Observable.just(getContext().getString(
                R.string.notification_description_task_assigned_no_due_date,
                eventData.actorDisplayName,
                eventData.issueTitle,
                eventData.issueNumber
        ));
    }

    private void logUnexpectedAssigneeError() {
        // Both callers reach this only when the type is neither user nor group, so the check
        // always passes there. assigneeType is non-null here because description returns early
        // when it is null.
        if (!hasValidAssigneeType(eventData.assigneeType)) {
            Map<String, String> data = new HashMap<>();
            data.put("assignee_type", eventData.assigneeType);

            try {
                // If serialization fails, the analytics event is still logged, only without the
                // event_data entry.
                String eventDataJson = JsonHelper.getMapper().writeValueAsString(eventData);
                data.put("event_data", eventDataJson);
            } catch (JsonProcessingException e) {
                Timber.e("Failed to convert IssueAssignedEventDataJson to json string");
            }

            IxleBexApp.getApp(getContext()).getAnalytics().logEvent(
                    "Unexpected assignee type",
                    data
            );
        }
    }

    /**
     * Throws NullPointerException on a null type; callers reach it only after description has
     * ruled out null.
     */
    private static boolean hasValidAssigneeType(String assigneeType) {
        return assigneeType.equals("group")
                || assigneeType.equals("user");
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> events) throws UserEventException {
        // The group reuses this event's title, and its description counts the events, for example
        // 3 for three grouped events. forType rejects lists that mix projects or types.
        return GroupedUserEventViewModel.Builder.forType(
                getContext(),
                events,
                title(),
                Observable.just(getContext().getString(R.string
                        .notification_group_description_task_assigned, events.size())),
                ProjectActivity.getLaunchIntent(
                        getContext(),
                        getUserEvent().getProjectUid(),
                        ProjectActivity.Tab.SHEETS,
                        null,
                        null,
                        true)
        );
    }

    @Override
    public Observable<Intent> actionIntent() {
        final Intent launchIntent = IssueDetailActivity.getLaunchIntent(
                getContext(),
                getUserEvent().getProjectUid(),
                eventData.issueUid
        );
        // The extra is added after the intent is built, so the detail screen receives the event
        // type along with the project and issue uids.
        launchIntent.putExtra("type", getUserEvent().getType());
        return Observable.just(launchIntent);
    }

    @Override
    public String projectUid() {
        return getUserEvent().getProjectUid();
    }

    @Override
    public Observable<String> type() {
        return Observable.just(getUserEvent().getType());
    }

    @Override
    protected List<String> missingFields() {
        List<String> missingFields = new ArrayList<>();

        if (TextUtils.isEmpty(eventData.actorDisplayName)) {
            missingFields.add("actorDisplayName");
        }
        // A value of -1 marks the issue number as absent, so it is reported as missing, just as an
        // empty actor name is.
        if (eventData.issueNumber == -1) {
            missingFields.add("issueNumber");
        }

        return missingFields;
    }

    @Override
    public int userEventCount() {
        return 1;
    }
}
