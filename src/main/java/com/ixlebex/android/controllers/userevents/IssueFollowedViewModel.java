/*
 * Turns one issue-followed user event into the text, tap intent and grouping shown in the
 * notification list. The constructor casts the event's payload once, and every other method reads
 * that cached field. description picks a message from the follower fields. When any follower field
 * is absent it falls back to a three-argument message, and it reports follower types it does not
 * know to analytics. The single-event and group intents both use the event's project uid.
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
import com.ixlebex.android.io.json.userevents.IssueFollowedEventDataJson;
import com.ixlebex.android.project.home.ProjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import timber.log.Timber;

public class IssueFollowedViewModel extends UserEventViewModel {

    /**
     * Set by the constructor's cast, which throws ClassCastException if the event carries a
     * payload of another type.
     */
    private final IssueFollowedEventDataJson eventData;

    IssueFollowedViewModel(Context context, UserEvent userEvent) {
        super(context, userEvent);
        eventData = (IssueFollowedEventDataJson) getUserEvent().getEventData();

    }

    @Override
    public Observable<String> description() {

        // A null in any of the three follower fields selects the legacy message, which needs none
        // of them.
        if (eventData.followerType == null || eventData.followerName == null || eventData.followerUid == null) {
            return getLegacyDescription();
        }

        // Example: "group" formats actor, follower name, issue title and issue number, and "user"
        // formats the same without the follower name. Any other value, such as "team", is reported
        // and yields an empty string.
        switch (eventData.followerType) {
            case "group":
                return Observable.just(getContext().getString(R.string.notification_description_task_followed_group,
                        eventData.actorDisplayName,
                        eventData.followerName,
                        eventData.issueTitle,
                        eventData.issueNumber));
            case "user":
                return Observable.just(getContext().getString(R.string.notification_description_task_followed_user,
                        eventData.actorDisplayName,
                        eventData.issueTitle,
                        eventData.issueNumber));
            default:
                logUnexcpectedFollowerError();
                return Observable.just("");
        }
    }

    private Observable<String> getLegacyDescription() {
        return Observable.just(getContext().getString(R.string.notification_description_task_followed,
                eventData.actorDisplayName,
                eventData.issueTitle,
                eventData.issueNumber));
    }

    /**
     * Sends an analytics event with the follower type under the key "assignee_type". When Jackson
     * can serialize the payload, it also adds it as JSON under "event_data". If serialization
     * fails, the error is logged and the event is still sent without the payload.
     */
    private void logUnexcpectedFollowerError() {

        // This is reached only from the default branch of description, where followerType is
        // non-null and neither "group" nor "user", so the guard holds there.
        if (!hasValidFollowerType(eventData.followerType)) {
            Map<String, Object> debugData = new HashMap<>();
            debugData.put("assignee_type", eventData.followerType);
            try {
                debugData.put("event_data", JsonHelper.getMapper().writeValueAsString(eventData));
            } catch (JsonProcessingException e) {
                Timber.e("Failed to convert IssueFollowedEventDataJson to json string");
            }
            IxleBexApp.getApp(getContext()).getAnalytics().logEvent("Unexpected follower type", debugData);
        }
    }

    /**
     * True for exactly "group" or "user". A null argument would throw NullPointerException, but
     * description rules that out before this runs.
     */
    private static boolean hasValidFollowerType(String invalidFollowerType) {
        return invalidFollowerType.equals("group") ||
                invalidFollowerType.equals("user");
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> userEvents) throws UserEventException {
        // The group takes its title from this event, and its description formats only the event
        // count (three follows give the group string with 3). Tapping it opens the project's
        // SHEETS tab.
        return GroupedUserEventViewModel.Builder.forType(getContext(),
                                                             userEvents,
                                                             title(),
                                                             Observable.just(getContext().getString(R.string.notification_group_description_task_followed,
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
        // The issue uid comes from the payload and the project uid from the event itself. The
        // "type" extra carries the raw event type string.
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
        // Collects the names of required payload fields that are absent, so an empty list means
        // nothing is missing. TextUtils.isEmpty treats both null and "" as absent.
        List<String> missingFields = new ArrayList<>();
        if (TextUtils.isEmpty(eventData.actorDisplayName)) {
            missingFields.add("actorDisplayName");
        }
        // -1 marks an absent issue number, so 0 or any other value counts as present.
        if (eventData.issueNumber == -1) {
            missingFields.add("issueNumber");
        }

        return missingFields;
    }

    @Override
    public int userEventCount() {
        // Always 1, because this model wraps exactly one event.
        return 1;
    }
}
