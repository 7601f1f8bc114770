/*
 * Builds the notification view models for one project's user events that have not yet been
 * notified, then flags those events as notified. The project is loaded synchronously through the
 * repository; if it is absent, the method returns an empty list without touching any events. When
 * the project is on the device, unsupported event types are dropped. The rest are folded into one
 * project-wide group when there are more than MAX_NOTIFICATIONS_TOTAL of them, otherwise grouped
 * per type, and finally sorted by creation time.
 */
package com.ixlebex.android.controllers;

import android.content.ContentValues;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.controllers.userevents.GroupedUserEventViewModel;
import com.ixlebex.android.controllers.userevents.UserEventException;
import com.ixlebex.android.controllers.userevents.UserEventViewModel;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.helpers.Utils;
import com.ixlebex.android.repository.PGProjectRepository;
import com.ixlebex.pgfoundation.utility.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class NotificationServiceProcessor {

    /**
     * Above this many supported events, one project-level grouped notification replaces the
     * individual ones; exactly 10 events still go through per-type grouping.
     */
    static final int MAX_NOTIFICATIONS_TOTAL = 10;
    /**
     * A type with more than three events collapses into one group; three or fewer stay separate.
     */
    static final int MAX_NOTIFICATIONS_PER_TYPE = 3;

    @NonNull
    public List<UserEventViewModel> getNewNotifications(Context context, @NonNull String projectUid) {
        List<UserEventViewModel> newNotifications = new ArrayList<>();
        // The lookup runs on the io scheduler, and blockingGet makes this method wait until it
        // completes.
        final Optional<?> maybeProject = new PGProjectRepository(IxleBexApp.getApp(context))
                .getProjectWithUid(projectUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .blockingGet();

        // A missing project returns early, so its unnotified events stay unflagged and can be
        // picked up on a later call.
        if (maybeProject instanceof Optional.None) {
            if (IxleBexApp.getApp(context).getPreferences().getCurrentUserId() == null) {
                // A logout while this runs can leave the project missing; that is not an error.
                Timber.i("User logged out before notifications completed");
            } else {
                Timber.e(new IllegalStateException("DB doesn't contain expected project uid: " + projectUid));
            }
            return newNotifications;
        }

        // If the project is not on the device, no notifications are built, but the update below
        // still marks its events as notified.
        if (IxleBexApp.getApp(context).getAppComponent().getPreferences().isProjectOnDevice(projectUid)) {
            CrudMapper<UserEvent> userEventMapper = new CrudMapper<>(context, UserEvent.EMPTY);
            List<UserEvent> rawUserEvents = filterSupported(userEventMapper.fetchAll(
                    userEventMapper.query(SqlQuery.withWhere(
                            BasicConjunction.and(
                                    BasicSelection.is("notified", false),
                                    BasicSelection.is("project_uid", projectUid)))))
            );
            // Example: 11 supported events give one grouped model, while 10 go to groupByType. A
            // UserEventException here drops the whole batch, and the events are still flagged
            // below.
            if (rawUserEvents.size() > MAX_NOTIFICATIONS_TOTAL) {
                try {
                    newNotifications.add(
                            GroupedUserEventViewModel.Builder.forProject(context, rawUserEvents));
                } catch (UserEventException e) {
                    Timber.e(e);
                }
            } else {
                newNotifications.addAll(
                        groupByType(context, rawUserEvents));
            }
            Collections.sort(newNotifications, (lhs, rhs) ->
                    Utils.compare(lhs.createdAt(), rhs.createdAt()));
        }
        // Flagging runs after building, so events read above are not returned again on the next
        // call.
        ContentValues cv = new ContentValues();
        cv.put("notified", 1);
        new CrudMapper<>(context, UserEvent.EMPTY).update(
                            SqlQuery.withWhere(BasicConjunction.and(
                            BasicSelection.is("notified", 0),
                            BasicSelection.is("project_uid", projectUid))),
                            cv);

        return newNotifications;
    }

    private List<UserEvent> filterSupported(List<UserEvent> userEvents) {
        List<UserEvent> supported = new ArrayList<>();
        for (UserEvent userEvent : userEvents) {
            if (UserEventViewModel.Builder.isSupported(userEvent.getType())) {
                supported.add(userEvent);
            }
        }
        return supported;
    }

    private List<UserEventViewModel> groupByType(Context context, List<UserEvent> userEvents) {
        Map<String, List<UserEvent>> byType = new HashMap<>();
        for (UserEvent event : userEvents) {
            // Events are bucketed by type in input order. HashMap iteration yields the buckets in
            // no set order, and the caller's sort orders the final list.
            if (!byType.containsKey(event.getType())) {
                byType.put(event.getType(), new ArrayList<>());
            }
            byType.get(event.getType()).add(event);
        }
        List<UserEventViewModel> result = new ArrayList<>();
        for (Map.Entry<String, List<UserEvent>> entry : byType.entrySet()) {
            // Example: four events of one type become a single group built from the first event,
            // while three events become three separate models.
            if (entry.getValue().size() > MAX_NOTIFICATIONS_PER_TYPE) {
                try {
                    result.add(
                            UserEventViewModel.Builder.fromEvent(context, entry.getValue().get(0))
                                    .createGroup(entry.getValue())
                    );
                } catch (UserEventException e) {
                    Timber.e(e);
                }
            } else {
                for (UserEvent event : entry.getValue()) {
                    try {
                        // A failing event is logged and skipped without affecting the others in
                        // its type.
                        result.add(UserEventViewModel.Builder.fromEvent(context, event));
                    } catch (UserEventException e) {
                        Timber.e(e);
                    }
                }
            }
        }
        return result;
    }
}
