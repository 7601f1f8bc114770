/*
 * Presents a single upload group publication. Its message gives the actor, the version set name
 * and its sheet count, and its intent opens the project's SHEETS tab for that version set. A group
 * of these events shows a count and opens the same tab with null in the version set position. The
 * payload is cast once in the constructor.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.io.json.userevents.UploadGroupPublishedEventDataJson;
import com.ixlebex.android.project.home.ProjectActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class UploadGroupPublishedViewModel extends UserEventViewModel {

    private final UploadGroupPublishedEventDataJson eventData;

    UploadGroupPublishedViewModel(Context context, UserEvent userEvent) {
        super(context, userEvent);
        // Throws ClassCastException if the event's payload has another type.
        eventData = (UploadGroupPublishedEventDataJson) getUserEvent().getEventData();
    }

    @Override
    public Observable<String> description() {
        // Format arguments in order: actor, version set name, sheet count.
        return Observable.just(getContext().getString(R.string.notification_description_upload_group_published,
                eventData.actorDisplayName,
                eventData.versionSetName,
                eventData.sheetCount));
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> userEvents) throws UserEventException {
        return GroupedUserEventViewModel.Builder.forType(getContext(),
                userEvents,
                title(),
                Observable.just(getContext().getString(R.string.notification_group_description_upload_group_published,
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
        // Passes versionSetName as the fifth argument and false as the last, where createGroup
        // passes null and true.
        Intent intent = ProjectActivity.getLaunchIntent(getContext(),
                getUserEvent().getProjectUid(),
                ProjectActivity.Tab.SHEETS,
                null,
                eventData.versionSetName,
                false);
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
        // Only the two text fields are checked, each counting as missing when null or empty;
        // sheetCount is not checked.
        List<String> missingFields = new ArrayList<>();
        if (TextUtils.isEmpty(eventData.actorDisplayName)) {
            missingFields.add("actorDisplayName");
        }
        if (TextUtils.isEmpty(eventData.versionSetName)) {
            missingFields.add("versionSetName");
        }

        return missingFields;
    }

    @Override
    public int userEventCount() {
        // One wrapped event.
        return 1;
    }
}
