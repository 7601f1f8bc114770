/*
 * Presents one issue status change in the notification list. Its message names the actor, the
 * issue title and number, and the old and new status. Its intent opens that issue, and its
 * grouping opens the project's sheets. The payload is cast once in the constructor and read by
 * every method.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.features.issues.detail.IssueDetailActivity;
import com.ixlebex.android.io.json.userevents.IssueStatusChangedEventDataJson;
import com.ixlebex.android.project.home.ProjectActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class IssueStatusChangedViewModel extends UserEventViewModel {

    private final IssueStatusChangedEventDataJson eventData;

    IssueStatusChangedViewModel(Context context, UserEvent userEvent) {
        super(context, userEvent);
        // Throws ClassCastException if the event's payload is not an
        // IssueStatusChangedEventDataJson.
        eventData = (IssueStatusChangedEventDataJson) getUserEvent().getEventData();

    }

    @Override
    public Observable<String> description() {
        // The string resource's placeholders receive five arguments in this order: actor, issue
        // title, issue number, old status, new status.
        return Observable.just(getContext().getString(R.string.notification_description_task_status_changed,
                eventData.actorDisplayName,
                eventData.issueTitle,
                eventData.issueNumber,
                eventData.oldStatus,
                eventData.newStatus));
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> userEvents) throws UserEventException {
        // The grouped description formats only the count, so 4 events give the group string with 4
        // and no individual statuses are shown.
        return GroupedUserEventViewModel.Builder.forType(getContext(),
                                                             userEvents,
                                                             title(),
                                                             Observable.just(getContext().getString(R.string.notification_group_description_task_status_changed,
                                                                          userEvents.size())),
                                                             ProjectActivity.getLaunchIntent(getContext(),
                                                                                             getUserEvent().getProjectUid(),
                                                                                             ProjectActivity.Tab.SHEETS,
                                                                                             null,
                                                                                             null,
                                                                                             true));
    }

    @Override
    public Observable<Intent> actionIntent() {
        // The issue uid comes from the payload while the project uid comes from the event, and the
        // "type" extra holds the raw event type.
        Intent intent = IssueDetailActivity.getLaunchIntent(getContext(),
                                                            getUserEvent().getProjectUid(),
                                                            eventData.issueUid);
        intent.putExtra("type", getUserEvent().getType());
        return Observable.just(intent);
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
        // Unlike the issue-followed model, issueNumber is not checked here. Each of the four text
        // fields that is null or empty adds its name.
        List<String> missingFields = new ArrayList<>();
        if (TextUtils.isEmpty(eventData.actorDisplayName)) {
            missingFields.add("actorDisplayName");
        }
        if (TextUtils.isEmpty(eventData.issueTitle)) {
            missingFields.add("issueTitle");
        }
        if (TextUtils.isEmpty(eventData.oldStatus)) {
            missingFields.add("oldStatus");
        }
        if (TextUtils.isEmpty(eventData.newStatus)) {
            missingFields.add("newStatus");
        }
        return missingFields;
    }

    @Override
    public int userEventCount() {
        // One wrapped event.
        return 1;
    }
}
