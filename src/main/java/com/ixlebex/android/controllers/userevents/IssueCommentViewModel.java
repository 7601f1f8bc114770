/*
 * Turns one issue-comment user event into notification text and a launch intent, reading every
 * value from its IssueCommentEventDataJson payload. The description shows the actor, the issue
 * title and number, and the comment text. Tapping it opens the issue detail screen, while a group
 * of comment events opens the project's sheets tab with a description based on the event count.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.features.issues.detail.IssueDetailActivity;
import com.ixlebex.android.io.json.userevents.IssueCommentEventDataJson;
import com.ixlebex.android.project.home.ProjectActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class IssueCommentViewModel extends UserEventViewModel {

    private final IssueCommentEventDataJson eventData;

    IssueCommentViewModel(Context context, UserEvent userEvent) {
        super(context, userEvent);
        // Because the cast happens at construction, an event with any other payload type fails
        // here with ClassCastException.
        eventData = (IssueCommentEventDataJson) getUserEvent().getEventData();
    }

    @Override
    public Observable<String> description() {
        return Observable.just(getContext().getString(
                R.string.notification_description_task_comment,
                eventData.actorDisplayName,
                eventData.issueTitle,
                eventData.issueNumber,
                eventData.commentText));
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> events) throws UserEventException {
        // forType throws UserEventException unless the events are non-empty, all from one project
        // and all of one type.
        return GroupedUserEventViewModel.Builder.forType(
                getContext(),
                events,
                title(),
                Observable.just(getContext().getString(R.string.notification_group_description_task_comment, events.size())),
                ProjectActivity.getLaunchIntent(
                        getContext(),
                        getUserEvent().getProjectUid(),
                        ProjectActivity.Tab.SHEETS,
                        null,
                        null,
                        true
                )
        );
    }

    @Override
    public Observable<Intent> actionIntent() {
        // This uses the six-argument form of the detail launch intent, passing the two nulls and
        // the true through unchanged.
        final Intent launchIntent = IssueDetailActivity.getLaunchIntent(getContext(),
                getUserEvent().getProjectUid(),
                eventData.issueUid,
                null,
                null,
                true
        );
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

        // Four values are reported as missing: an empty actor name, an issue number of -1, an
        // empty comment uid and empty comment text. The comment text appears in the description.
        if (TextUtils.isEmpty(eventData.actorDisplayName)) {
            missingFields.add("actorDisplayName");
        }

        if (eventData.issueNumber == -1) {
            missingFields.add("issueNumber");
        }

        if (TextUtils.isEmpty(eventData.commentUid)) {
            missingFields.add("commentUid");
        }

        if (TextUtils.isEmpty(eventData.commentText)) {
            missingFields.add("commentText");
        }

        return missingFields;
    }

    @Override
    public int userEventCount() {
        return 1;
    }
}
